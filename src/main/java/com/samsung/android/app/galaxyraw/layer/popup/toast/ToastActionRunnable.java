/*
 * Wraps one of two ToastView static operations as a Runnable so it can be posted for later
 * execution: action 0 refreshes the toast layout, and any other action value starts the toast's
 * hide timer.
 */
package com.samsung.android.app.galaxyraw.layer.popup.toast;

public final class ToastActionRunnable implements Runnable {
    public final int action;
    public final ToastView toastView;

    public ToastActionRunnable(ToastView toastView, int action) {
        this.action = action;
        this.toastView = toastView;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ToastView.refreshToastLayout(this.toastView);
                return;
            default:
                ToastView.startHideTimer(this.toastView);
                return;
        }
    }
}
