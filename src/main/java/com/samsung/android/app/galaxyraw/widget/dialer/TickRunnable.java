/*
 * A Runnable that acts on a BaseDialer by kind. Kind 0 updates its layout params; kind 1 resets
 * the vertical translation and alpha, then hides the view; any other kind also resets the
 * horizontal translation before hiding it.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import android.view.View;

public final class TickRunnable implements Runnable {
    public final int kind;
    public final BaseDialer view;

    public TickRunnable(BaseDialer view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.view.updateLayoutParams();
                return;
            case 1:
                this.view.setTranslationY(0.0f);
                this.view.setAlpha(1.0f);
                // INVISIBLE keeps the view's layout space, unlike GONE.
                this.view.setVisibility(View.INVISIBLE);
                return;
            default:
                this.view.setTranslationX(0.0f);
                this.view.setTranslationY(0.0f);
                this.view.setAlpha(1.0f);
                this.view.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
