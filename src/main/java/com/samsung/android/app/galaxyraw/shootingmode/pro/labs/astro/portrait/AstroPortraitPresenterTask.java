/*
 * Wraps one of four static AstroPortraitPresenter actions as a Runnable, with a selector fixed at
 * construction choosing which action run invokes on the stored presenter, so each action can be
 * posted or scheduled as its own task.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.portrait;

public final class AstroPortraitPresenterTask implements Runnable {
    public final int selector;
    public final AstroPortraitPresenter componentInput;

    public AstroPortraitPresenterTask(AstroPortraitPresenter presenter, int selector) {
        this.selector = selector;
        this.componentInput = presenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Values 0, 1 and 2 choose turnTorchOff, the stop-shutter-timer action and the brightness
        // toast. Any other value runs the collapse-mode status toast.
        switch (selector) {
            case 0 :
                AstroPortraitPresenter.turnTorchOff(this.componentInput);
                break;
            case 1 :
                AstroPortraitPresenter.runAstroStopShutterTimerExpired(this.componentInput);
                break;
            case 2 :
                AstroPortraitPresenter.runAstroBrightnessToast(this.componentInput);
                break;
            default:
                AstroPortraitPresenter.runAstroPortraitStatusCollapseModeToast(this.componentInput);
                break;
        }
    }
}
