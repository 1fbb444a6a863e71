/*
 * Wraps one of two presenter animation starts as a Runnable so it can be posted for later,
 * carrying the bitmap to hand over when it runs.
 */
package com.samsung.android.app.galaxyraw.layer.previewanimation;

import android.graphics.Bitmap;

public final class PresenterRunnable implements Runnable {
    public final int taskType;
    public final PreviewAnimationLayerPresenter presenter;
    public final Bitmap bitmap;

    public PresenterRunnable(PreviewAnimationLayerPresenter previewAnimationLayerPresenter,
            Bitmap bitmap, int taskType) {
        this.taskType = taskType;
        this.presenter = previewAnimationLayerPresenter;
        this.bitmap = bitmap;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Task type 0 starts the center-crop animation; any other value starts the snapshot
        // animation with the same bitmap.
        switch (this.taskType) {
            case 0:
                this.presenter.startCenterCropAnimation(this.bitmap);
                return;
            default:
                this.presenter.startSnapShotAnimation(this.bitmap);
                return;
        }
    }
}
