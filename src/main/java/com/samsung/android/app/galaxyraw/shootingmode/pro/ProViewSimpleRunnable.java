/*
 * Runs one of two ProView static methods chosen by kind; no ProView instance is bound or passed.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

public final class ProViewSimpleRunnable implements Runnable {
    public final int kind;

    public ProViewSimpleRunnable(int arg) {
        this.kind = arg;
    }

    @Override
    public final void run() {
        // Kind 0 selects noOpHide. Every other value selects noOpShow.
        switch (kind) {
            case 0:
                ProView.noOpHide();
                break;
            default:
                ProView.noOpShow();
                break;
        }
    }
}
