/*
 * Adapts two static PopupOverlapHandler routines to a Consumer bound to one handler and one popup
 * id. Kind 0 expects the accepted value to be a List of overlapped popups, and any other kind
 * expects a single PopupId to hide.
 */
package com.samsung.android.app.galaxyraw.layer.popup;

import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;

import java.util.List;
import java.util.function.Consumer;

/* Forwards overlapped popup information to the popup overlap handler selected by kind. */
public final class PopupLayerViewTwoDispatcher implements Consumer {
    public final int kind;
    public final PopupLayerView.PopupOverlapHandler owner;

    /**
     * The popup whose overlaps are being resolved; it is passed unchanged to both routines.
     */
    public final PopupLayerManager.PopupId popupId;

    public PopupLayerViewTwoDispatcher(PopupLayerView.PopupOverlapHandler owner, PopupLayerManager.PopupId popupId, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.popupId = popupId;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                PopupLayerView.PopupOverlapHandler.handleOverlappedPopups(this.owner, this.popupId, (List) obj);
                return;
            default:
                PopupLayerView.PopupOverlapHandler.hideOverlappedPopup(this.owner, this.popupId, (PopupLayerManager.PopupId) obj);
                return;
        }
    }
}
