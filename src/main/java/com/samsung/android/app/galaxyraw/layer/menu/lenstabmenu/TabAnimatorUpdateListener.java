/*
 * Forwards each animator frame to LensTabMenuView. Action 0 drives the expand/collapse update, and
 * any other value drives the divider slide, so one class serves both animators.
 */
package com.samsung.android.app.galaxyraw.layer.menu.lenstabmenu;

import android.animation.ValueAnimator;

public final class TabAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * startTabAnimation passes 0 and refreshTab passes 1.
     */
    public final int action;
    public final LensTabMenuView view;

    public TabAnimatorUpdateListener(LensTabMenuView lensTabMenuView, int action) {
        this.action = action;
        this.view = lensTabMenuView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // 0: tab expand/collapse animation, otherwise: tab background slide animation
        switch (this.action) {
            case 0:
                LensTabMenuView.handleTabAnimationUpdate(this.view, valueAnimator);
                return;
            default:
                LensTabMenuView.handleRefreshAnimationUpdate(this.view, valueAnimator);
                return;
        }
    }
}
