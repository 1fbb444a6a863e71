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

        // Mode 0 hides the blurred preview and 1 the margin rect. Any other mode collapses the
        // slide rect's height.
        switch (mode) {

            default:

                SubLcdView.finishMarginRectCollapse(view);

                break;

            case 0:

                SubLcdView.finishPreviewHide(view);

                break;

            case 1:

                SubLcdView.finishMarginRectHide(view);

                break;

        }

    }

}
