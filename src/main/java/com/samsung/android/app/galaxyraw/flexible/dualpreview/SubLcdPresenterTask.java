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

        // Modes 0 to 3 each pick one presenter step. Any other mode, negatives included, slides
        // the preview rect in, so a new mode needs its own case.
        switch (mode) {

            default:

                SubLcdPresenter.slidePreviewRectIn(presenter);

                break;

            case 0:

                SubLcdPresenter.hideEffectPreview2(presenter);

                break;

            case 1:

                SubLcdPresenter.clearView(presenter);

                break;

            case 2:

                SubLcdPresenter.connectExtraPreviewIfRunning(presenter);

                break;

            case 3:

                SubLcdPresenter.showEffectPreview2(presenter);

                break;

        }

    }

}
