/*
 * Runs one presenter action when it is posted or run: kind 0 starts the accelerometer sensor, and
 * every other kind hides the sub LCD palm rect.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay;

public final class PresenterTaskRunnable implements Runnable {
    public final int kind;
    public final PreviewOverlayLayerPresenter presenter;

    public PresenterTaskRunnable(PreviewOverlayLayerPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.presenter.startAccelerometerSensor();
                return;
            default:
                this.presenter.hideSubLcdPalmRect();
                return;
        }
    }
}
