/*
 * Connects a ValueAnimator to one View: on every update it passes that View and the animator to
 * AnimationUtil. Kind 0 drives the blur-show update and any other kind the attention update.
 */
package com.samsung.android.app.galaxyraw.util;

import android.animation.ValueAnimator;
import android.view.View;

/** View의 애니메이션 갱신을 AnimationUtil에 위임하는 리스너 */
public final class ViewAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;

    public ViewAnimationUpdateListener(View targetView, int variant) {
        kind = variant;
        view = targetView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 0:
                AnimationUtil.onBlurShowAnimatorUpdate(view, animator);
                return;
            default:
                AnimationUtil.onAttentionAnimatorUpdate(view, animator);
                return;
        }
    }
}
