/*
 * Pairs a ProView and a PreviewAreaInfo like ProViewPreviewConsumer does, but takes no per-call
 * argument, so it fits anywhere a Runnable is accepted.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;

public final class ProViewPreviewRunnable implements Runnable {
    public final PreviewAreaInfo previewInfo;
    public final ProView view;
    public final int kind;

    public ProViewPreviewRunnable(ProView view, PreviewAreaInfo info, int kind) {
        this.kind = kind;
        this.view = view;
        this.previewInfo = info;
    }

    @Override
    public final void run() {
        // Kind 0 runs the tips-button method. Any other kind runs applyChildViewBackground, and
        // both use the captured preview info.
        switch (kind) {
            case 0:
                ProView.applyProTipsButtonBackground(view, previewInfo);
                break;
            default:
                ProView.applyChildViewBackground(view, previewInfo);
                break;
        }
    }
}
