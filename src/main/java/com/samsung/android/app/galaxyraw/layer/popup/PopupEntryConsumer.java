/*
 * Adapts a per-popup clean-up step to BiConsumer, so it can be passed to a map's forEach with the
 * popup id as key and the entry as value. Kind 0 treats the value as a presenter-side Popup and
 * disposes it; any other kind treats it as an AbstractPopupView and clears it through
 * PopupLayerView.
 */
package com.samsung.android.app.galaxyraw.layer.popup;

import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupView;

import java.util.function.BiConsumer;

public final class PopupEntryConsumer implements BiConsumer {
    /**
     * Chooses the branch in accept; every value other than 0 takes the view branch.
     */
    public final int kind;

    public PopupEntryConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        PopupLayerManager.PopupId popupId = (PopupLayerManager.PopupId) obj;
        switch (this.kind) {
            case 0:
                PopupLayerPresenter.disposePopupEntry(popupId, (PopupLayerPresenter.Popup) obj2);
                return;
            default:
                PopupLayerView.clearPopupView(popupId, (AbstractPopupView) obj2);
                return;
        }
    }
}
