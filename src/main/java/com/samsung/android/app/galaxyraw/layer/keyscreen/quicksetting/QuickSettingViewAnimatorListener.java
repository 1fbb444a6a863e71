/*
 * Forwards each animation frame to one static QuickSettingView handler chosen by mode. The modes
 * are: 0 indicator sub list show, 1 lab entry hide, 2 sub list hide, 3 entry button show, 4 main
 * list show, 5 labs entry button, 6 main list hide, 7 indicator sub list hide alpha. Any other
 * value goes to the labs list alpha handler. Each handler gets the captured view and the
 * ValueAnimator.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import android.animation.ValueAnimator;

public final class QuickSettingViewAnimatorListener
implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final QuickSettingView view;

    public QuickSettingViewAnimatorListener(QuickSettingView quickSettingView, int mode) {
        this.mode = mode;
        this.view = quickSettingView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Mode never changes after construction, so a listener instance always calls the same
        // handler on every frame.
        int mode = this.mode;
        QuickSettingView quickSettingView = this.view;
        switch (mode) {
            default: {
                QuickSettingView.onLabsListAlphaUpdate(quickSettingView, valueAnimator);
                break;
            }
            case 7: {
                QuickSettingView.updateIndicatorSubListHideAlpha(quickSettingView, valueAnimator);
                break;
            }
            case 6: {
                QuickSettingView.onMainListHideUpdate(quickSettingView, valueAnimator);
                break;
            }
            case 5: {
                QuickSettingView.onLabsEntryButtonUpdate(quickSettingView, valueAnimator);
                break;
            }
            case 4: {
                QuickSettingView.onMainListShowUpdate(quickSettingView, valueAnimator);
                break;
            }
            case 3: {
                QuickSettingView.onEntryButtonShowUpdate(quickSettingView, valueAnimator);
                break;
            }
            case 2: {
                QuickSettingView.onSubListHideUpdate(quickSettingView, valueAnimator);
                break;
            }
            case 1: {
                QuickSettingView.onLabEntryHideAnimationUpdate(quickSettingView, valueAnimator);
                break;
            }
            case 0: {
                QuickSettingView.onIndicatorSubListShowUpdate(quickSettingView, valueAnimator);
            }
        }
    }
}
