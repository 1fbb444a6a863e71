package com.samsung.android.app.galaxyraw.flexible.dualpreview;

public final class SubLcdViewTask implements Runnable {

    public final int mode;

    public final SubLcdView view;

    public SubLcdViewTask(SubLcdView view, int mode) {

        this.mode = mode;

        this.view = view;

    }

    @Override

    public final void run() {

        // Mode 0 hides the margin rect view and 1 its height. Any other mode hides the preview
        // view.
        switch (mode) {

            default:

                SubLcdView.hidePreviewView(view);

                break;

            case 0:

                SubLcdView.hideMarginRectView(view);

                break;

            case 1:

                SubLcdView.hideMarginRectHeight(view);

                break;

        }

    }

}
