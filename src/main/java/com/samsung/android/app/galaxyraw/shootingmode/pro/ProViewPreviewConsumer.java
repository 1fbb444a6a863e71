/*
 * Binds a ProView and a PreviewAreaInfo. For each consumed object it casts that object to an
 * Android View and passes all three to one of two ProView background methods picked by kind.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import android.view.View;

import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;

import java.util.function.Consumer;

public final class ProViewPreviewConsumer implements Consumer {
    public final PreviewAreaInfo previewInfo;
    public final ProView view;
    public final int kind;

    /**
     * The info captured here is used by every accept call, so a change of preview area needs a new
     * instance.
     */
    public ProViewPreviewConsumer(ProView view, PreviewAreaInfo info, int kind) {
        this.kind = kind;
        this.view = view;
        this.previewInfo = info;
    }

    @Override
    public final void accept(Object arg) {
        // Kind 0 selects the preset-button method. Every other value, including 1, selects the
        // slider method.
        switch (kind) {
            case 0:
                ProView.applyPresetButtonBackground(view, previewInfo, (View) arg);
                break;
            default:
                ProView.applySliderBackground(view, previewInfo, (View) arg);
                break;
        }
    }
}
