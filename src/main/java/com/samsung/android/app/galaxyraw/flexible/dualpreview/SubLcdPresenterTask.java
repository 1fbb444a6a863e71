/*
 * Defers one no-argument SubLcdPresenter call chosen by mode. 0 hides the effect preview, 1 clears
 * the view, 2 connects the extra preview if it is running, 3 shows the effect preview, and any
 * other value slides the preview rect in.
 */
package com.samsung.android.app.galaxyraw.flexible.dualpreview;

public final class SubLcdPresenterTask implements Runnable {

    public final int mode;

    public final SubLcdPresenter presenter;

    public SubLcdPresenterTask(SubLcdPresenter presenter, int mode) {

        this.mode = mode;

        this.presenter = presenter;

    }

    @Override

    public final void run() {

        switch (mode) {

            default:

                presenter.slidePreviewRectIn();

                break;

            case 0:

                presenter.hideEffectPreview2();

                break;

            case 1:

                presenter.clearView();

                break;

            case 2:

                presenter.connectExtraPreviewIfRunning();

                break;

            case 3:

                presenter.showEffectPreview2();

                break;

        }

    }

}
