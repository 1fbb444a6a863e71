/*
 * Lets one OnClickListener class serve several AstroView buttons. Each instance keeps an AstroView
 * and a kind, and onClick passes that AstroView and the clicked view to the static dispatch method
 * the kind selects.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.sky;

import android.view.View;

// Click listener that forwards to the AstroView handler selected by kind.
public final class AstroViewClickListener implements View.OnClickListener {
    public final int kind;

    public final AstroView view;

    public AstroViewClickListener(AstroView astroView, int kind) {
        this.kind = kind;
        this.view = astroView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0, 1 and 2 are matched explicitly; any other value runs the initialize handler.
        switch (this.kind) {
            case 0:
                AstroView.dispatchLabToastClick(this.view, view);
                return;
            case 1:
                AstroView.dispatchCloseButtonClick(this.view, view);
                return;
            case 2:
                AstroView.dispatchStopCaptureClick(this.view, view);
                return;
            default:
                AstroView.dispatchInitializeClick(this.view, view);
                return;
        }
    }
}
