/*
 * Routes clicks to one of three AeAfView handlers chosen by a fixed mode number, so this one class
 * can serve as the listener for several buttons.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf;

import android.view.View;

public final class AeAfViewClickListener implements View.OnClickListener {
    public final int mode;
    public final AeAfView view;

    public AeAfViewClickListener(AeAfView aeAfView, int mode) {
        this.mode = mode;
        this.view = aeAfView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 calls onAeAfLockClick and mode 1 calls onDivideAfUnlockClick; every other mode
        // falls through to onAeUnlockClick.
        switch (this.mode) {
            case 0:
                this.view.onAeAfLockClick(view);
                break;
            case 1:
                this.view.onDivideAfUnlockClick(view);
                break;
            default:
                this.view.onAeUnlockClick(view);
                break;
        }
    }
}
