// Stand-in for the vendor's AndroidX fork: SeslRecoilAnimator, the press (shrink) animation of a view; Holder.a releases one.
package androidx.appcompat.animation;

import android.view.View;

public class SeslRecoilAnimator {
    private final View mView;

    public SeslRecoilAnimator(View view) {
        mView = view;
    }

    public void release() {
        mView.animate().cancel();
        mView.setScaleX(1f);
        mView.setScaleY(1f);
    }

    public static class Holder {
        public static void a(SeslRecoilAnimator animator) {
            animator.release();
        }
    }
}
