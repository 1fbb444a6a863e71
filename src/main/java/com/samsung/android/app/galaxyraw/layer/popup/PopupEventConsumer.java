/*
 * Adapts two PopupLayerPresenter actions to Consumer, so they can be handed to Optional.ifPresent.
 * Event type 0 treats the value as a theme ResourceId and applies that popup style. Any other type
 * treats it as a view id and sends a hidden visibility event for it. The caller must pair the type
 * with the value's real class, or the cast throws ClassCastException.
 */
package com.samsung.android.app.galaxyraw.layer.popup;

import app.camera.menu.ResourceId;

import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;

import java.util.function.Consumer;

public final class PopupEventConsumer implements Consumer {
    public final int eventType;
    public final PopupLayerPresenter presenter;

    public PopupEventConsumer(PopupLayerPresenter presenter, int eventType) {
        this.eventType = eventType;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.eventType) {
            case 0:
                PopupLayerPresenter.applyShowPopupStyle(this.presenter, (ResourceId) obj);
                return;
            default:
                PopupLayerPresenter.hideViewVisibility(this.presenter, (ViewVisibilityEventManager.ViewId) obj);
                return;
        }
    }
}
