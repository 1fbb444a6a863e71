/*
 * Binds a layout state, popup ID and updater, so that each LayoutParamsUpdater passed to accept()
 * is applied through AbstractPopupLayoutUpdater.applyLayoutParamsUpdater with those three fixed
 * values.
 */
package com.samsung.android.app.galaxyraw.layer.popup.layoutupdater;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;

import java.util.function.Consumer;

public final class LayoutParamsUpdateConsumer implements Consumer {
    public final AbstractPopupLayoutUpdater updater;
    public final PopupLayerManager.PopupId popupId;
    public final LayoutState layoutState;

    @Override
    public final void accept(Object obj) {
        // The consumer is a raw Consumer, so an argument that is not a LayoutParamsUpdater fails
        // here with a ClassCastException.
        AbstractPopupLayoutUpdater.LayoutParamsUpdater layoutParamsUpdater = (AbstractPopupLayoutUpdater.LayoutParamsUpdater) obj;
        AbstractPopupLayoutUpdater.applyLayoutParamsUpdater(this.updater, this.popupId, this.layoutState, layoutParamsUpdater);
    }

    public LayoutParamsUpdateConsumer(LayoutState layoutState, PopupLayerManager.PopupId popupId, AbstractPopupLayoutUpdater updater) {
        this.updater = updater;
        this.popupId = popupId;
        this.layoutState = layoutState;
    }
}
