/*
 * Coalesces state requests for a side or a bottom sheet into one animation-frame callback.
 * requestState stores the latest state in pendingState, and posts settleRunnable on the sheet view
 * only if it is not already posted. Several requests before the next frame therefore share one
 * post that sees the last value. The side-sheet and bottom-sheet constructors each build their
 * runnable around this scheduler. The Host constructor instead stores an ad-size array and presets
 * both fields.
 */
package app.sidesheet;

import android.view.View;

import androidx.core.view.ViewCompat;

import app.action.CaptureViewEndAction;
import app.ads.AppLovinAdSize;
import app.animation.AnimatorUpdateListener;
import app.host.Host;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class StateScheduler {
    public final int type;
    public final Object owner;
    public final Object settleRunnable;
    public boolean settlePosted;
    public int pendingState;

    public StateScheduler(SideSheetBehavior owner) {
        this.type = 0;
        this.owner = owner;
        // The runnable is built with this scheduler, which gives it access to pendingState and
        // settlePosted.
        this.settleRunnable = new CaptureViewEndAction(this, 6);
    }

    public StateScheduler(Host owner, AppLovinAdSize[] sizes, boolean posted, int pendingState) {
        this.type = 1;
        this.owner = owner;
        this.settleRunnable = sizes;
        boolean isPosted;
        // settlePosted starts true only when sizes is non-null and posted is set.
        if (sizes != null && posted) {
            isPosted = true;
        } else {
            isPosted = false;
        }

        this.settlePosted = isPosted;
        this.pendingState = pendingState;
    }

    public StateScheduler(BottomSheetBehavior owner) {
        this.type = 2;
        this.owner = owner;
        this.settleRunnable = new AnimatorUpdateListener(this, 9);
    }

    public void requestState(int state) {
        SideSheetBehavior sideSheet;
        switch(this.type) {
            case 0:
                sideSheet = (SideSheetBehavior)this.owner;
                Reference viewRef = sideSheet.s;
                // Without a view reference, the request is dropped and pendingState keeps its
                // previous value.
                if (viewRef != null && viewRef.get() != null) {
                    this.pendingState = state;
                    // Later calls only overwrite pendingState. For example, requests for 3 and
                    // then 5 before the frame post once and leave 5 pending.
                    if (!this.settlePosted) {
                        ViewCompat.postOnAnimation((View)sideSheet.s.get(), (CaptureViewEndAction)this.settleRunnable);
                        this.settlePosted = true;
                    }
                }

                return;
            default:
                BottomSheetBehavior bottomSheet = (BottomSheetBehavior)this.owner;
                // The bottom-sheet branch mirrors the side-sheet one, using view reference X and
                // the AnimatorUpdateListener runnable.
                Reference bottomViewRef = bottomSheet.X;
                if (bottomViewRef != null && bottomViewRef.get() != null) {
                    this.pendingState = state;
                    if (!this.settlePosted) {
                        ViewCompat.postOnAnimation((View)bottomSheet.X.get(), (AnimatorUpdateListener)this.settleRunnable);
                        this.settlePosted = true;
                    }
                }

        }
    }
}
