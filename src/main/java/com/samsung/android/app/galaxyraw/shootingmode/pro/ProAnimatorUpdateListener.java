/*
 * Routes each frame of a ValueAnimator to one of three ProPresenter handlers, chosen by the kind
 * fixed at construction, so one class can serve several animators.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import android.animation.ValueAnimator;

/**
 * 애니메이션 업데이트 리스너
 */
public final class ProAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final ProPresenter presenter;

    public ProAnimatorUpdateListener(ProPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Kinds 0 and 1 pick the fast fill handlers; any other value, including negatives, falls
        // to onLongEvShotProgressUpdate.
        switch (this.kind) {
            case 0:
                ProPresenter.dispatchFastFillShutterUpdate(this.presenter, animation);
                return;
            case 1:
                ProPresenter.updateFastFillAnimationFrame(this.presenter, animation);
                return;
            default:
                ProPresenter.onLongEvShotProgressUpdate(this.presenter, animation);
                return;
        }
    }
}
