package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.sky;

import android.view.View;

// Click listener that forwards to the AstroView handler selected by kind.
public final class AstroViewClickListener implements View.OnClickListener {
    public final int kind;

    public final AstroView view;

    /**
     * kind picks the handler: 0 for the lab toast, 1 for the close button, 2 for stop capture, and
     * any other value for initialize. The clicked view is passed through unchanged.
     */
    public AstroViewClickListener(AstroView astroView, int kind) {
        this.kind = kind;
        this.view = astroView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        AstroView astroView = this.view;
        switch (i) {
            case 0:
                AstroView.dispatchLabToastClick(astroView, view);
                return;
            case 1:
                AstroView.dispatchCloseButtonClick(astroView, view);
                return;
            case 2:
                AstroView.dispatchStopCaptureClick(astroView, view);
                return;
            default:
                AstroView.dispatchInitializeClick(astroView, view);
                return;
        }
    }
}
