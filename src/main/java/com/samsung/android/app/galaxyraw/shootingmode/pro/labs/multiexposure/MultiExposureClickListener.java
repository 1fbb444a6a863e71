/*
 * Routes a click to one of four static handlers on MultiExposureView and passes the owning view
 * along; the handler is chosen by an integer fixed at construction.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure;

import android.view.View;

public final class MultiExposureClickListener implements View.OnClickListener {
    public final MultiExposureView owner;
    public final int selector;

    public MultiExposureClickListener(MultiExposureView multiExposureView, int selector) {
        this.selector = selector;
        this.owner = multiExposureView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selector 0 goes to the lab toast, 1 to close and 2 to gallery; any other value, such as
        // 3 or -1, falls through to the info handler.
        switch (this.selector) {
            case 0:
                MultiExposureView.onLabToastClick(this.owner, view);
                return;
            case 1:
                MultiExposureView.onCloseClick(this.owner, view);
                return;
            case 2:
                MultiExposureView.onGalleryClick(this.owner, view);
                return;
            default:
                MultiExposureView.onInfoClick(this.owner, view);
                return;
        }
    }
}
