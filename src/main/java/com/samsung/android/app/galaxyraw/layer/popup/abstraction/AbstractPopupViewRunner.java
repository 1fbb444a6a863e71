package com.samsung.android.app.galaxyraw.layer.popup.abstraction;

/* Runs either the hide-request step or the hide animation of a popup view, selected by kind. */
public final class AbstractPopupViewRunner implements Runnable {
    public final int kind;

    public final AbstractPopupView view;

    public AbstractPopupViewRunner(AbstractPopupView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        // Kind 0 asks the presenter to hide the popup. Any other kind starts the fade-out.
        switch (this.kind) {
            case 0:
                AbstractPopupView.requestPopupHide(this.view);
                return;
            default:
                this.view.startHideAnimation();
                return;
        }
    }
}
