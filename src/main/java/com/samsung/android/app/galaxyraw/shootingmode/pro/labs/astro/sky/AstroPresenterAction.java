/*
 * Wraps a presenter and an index into a Runnable, so one class can be posted for either of two
 * deferred presenter actions; the final fields fix the choice at construction.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.sky;

// Runs one of the presenter's deferred actions, selected by index.
public final class AstroPresenterAction implements Runnable {
    public final int index;

    public final AstroPresenter presenter;

    public AstroPresenterAction(AstroPresenter astroPresenter, int index) {
        this.index = index;
        this.presenter = astroPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Index 0 runs the stop-shutter timer expiry; every other index, not only 1, shows the
        // brightness toast.
        switch (this.index) {
            case 0:
                AstroPresenter.invokeStopShutterTimerExpired(this.presenter);
                return;
            default:
                AstroPresenter.invokeBrightnessToast(this.presenter);
                return;
        }
    }
}
