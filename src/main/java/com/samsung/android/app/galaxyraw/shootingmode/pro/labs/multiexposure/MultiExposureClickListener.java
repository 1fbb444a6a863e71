package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure;

import android.view.View;

/**
 * Routes clicks to MultiExposureView handlers by selector: 0 toast, 1 close, 2 gallery, and any
 * other value opens info. The owner view is passed to each static handler.
 */
public final class MultiExposureClickListener implements View.OnClickListener {
    public final MultiExposureView owner;
    public final int selector;

    public MultiExposureClickListener(MultiExposureView multiExposureView, int selector) {
        this.selector = selector;
        this.owner = multiExposureView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.selector;
        MultiExposureView multiExposureView = this.owner;
        switch (i) {
            case 0:
                MultiExposureView.onLabToastClick(multiExposureView, view);
                return;
            case 1:
                MultiExposureView.onCloseClick(multiExposureView, view);
                return;
            case 2:
                MultiExposureView.onGalleryClick(multiExposureView, view);
                return;
            default:
                MultiExposureView.onInfoClick(multiExposureView, view);
                return;
        }
    }
}
