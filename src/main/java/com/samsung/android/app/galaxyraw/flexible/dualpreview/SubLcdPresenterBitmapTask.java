/*
 * Defers a preview update on a SubLcdPresenter with a stored bitmap. Mode 0 calls updatePreview2
 * and every other mode calls animatePreview.
 */
package com.samsung.android.app.galaxyraw.flexible.dualpreview;

import android.graphics.Bitmap;

public final class SubLcdPresenterBitmapTask implements Runnable {

    public final int mode;

    public final SubLcdPresenter presenter;

    /**
     * Passed unchanged to whichever presenter method the mode selects.
     */
    public final Bitmap bitmap;

    public SubLcdPresenterBitmapTask(SubLcdPresenter presenter, Bitmap bitmap, int mode) {

        this.mode = mode;

        this.presenter = presenter;

        this.bitmap = bitmap;

    }

    @Override

    public final void run() {

        switch (mode) {

            default:

                presenter.animatePreview(bitmap);

                break;

            case 0:

                presenter.updatePreview2(bitmap);

                break;

        }

    }

}
