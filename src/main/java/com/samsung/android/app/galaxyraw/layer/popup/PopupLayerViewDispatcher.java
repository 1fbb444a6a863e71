/*
 * Adapts four PopupLayerView instance callbacks and one static touch dispatch to a single
 * BiConsumer, so one object can be given to code that walks (popup id, popup view) pairs. The kind
 * fixed at construction picks the callback on every accept call, and the meaning of target changes
 * with it.
 */
package com.samsung.android.app.galaxyraw.layer.popup;

import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupView;

import java.util.function.BiConsumer;

/* Forwards (popup id, popup view) pairs to the PopupLayerView callback selected by kind. */
public final class PopupLayerViewDispatcher implements BiConsumer {
    public final int kind;

    /**
     * Holds a PopupLayerView for kinds 0 to 3 and must hold a MotionEvent for any other kind; a
     * mismatch fails with ClassCastException inside accept.
     */
    public final Object target;

    public PopupLayerViewDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object popupId, Object popupView) {
        switch (this.kind) {
            case 0:
                ((PopupLayerView) this.target).prepareRotationView((PopupLayerManager.PopupId) popupId, (AbstractPopupView) popupView);
                return;
            case 1:
                ((PopupLayerView) this.target).preparePreviewTransitionView((PopupLayerManager.PopupId) popupId, (AbstractPopupView) popupView);
                return;
            case 2:
                ((PopupLayerView) this.target).hideLowPriorityPopupView((PopupLayerManager.PopupId) popupId, (AbstractPopupView) popupView);
                return;
            case 3:
                ((PopupLayerView) this.target).hideAllPopupView((PopupLayerManager.PopupId) popupId, (AbstractPopupView) popupView);
                return;
            default:
                PopupLayerView.dispatchPreviewTouchView((MotionEvent) this.target, (PopupLayerManager.PopupId) popupId, (AbstractPopupView) popupView);
                return;
        }
    }
}
