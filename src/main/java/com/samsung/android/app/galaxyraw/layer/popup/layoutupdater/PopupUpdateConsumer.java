/*
 * Acts as one of two consumers, chosen by constructor. Built with a layout state and a Rect (mode
 * 0), it applies each GuidelineUpdater it receives to that rectangle. Built with an updater and a
 * layout state (mode 1), it refreshes the view for each PopupId it receives. The field target
 * holds either the Rect or the updater, so the mode decides how it is cast.
 */
package com.samsung.android.app.galaxyraw.layer.popup.layoutupdater;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;

import java.util.function.Consumer;

public final class PopupUpdateConsumer implements Consumer {
    public final Object target;

    public final LayoutState layoutState;

    /**
     * Fixed at construction; the constructors assign only 0 or 1.
     */
    public final int mode;

    public PopupUpdateConsumer(LayoutState layoutState, Rect target) {
        this.mode = 0;
        this.layoutState = layoutState;
        this.target = target;
    }

    @Override
    public final void accept(Object object) {
        // Mode 1 is handled by the default branch; feeding a consumer the element type meant for
        // the other mode fails with a ClassCastException.
        switch (mode) {
            default:
                PopupLayerManager.PopupId popupId = (PopupLayerManager.PopupId) object;
                AbstractPopupLayoutUpdater abstractPopupLayoutUpdater = (AbstractPopupLayoutUpdater) this.target;
                AbstractPopupLayoutUpdater.updateViewOf(layoutState, popupId, abstractPopupLayoutUpdater);
                return;
            case 0:
                AbstractPopupLayoutUpdater.GuidelineUpdater guidelineUpdater = (AbstractPopupLayoutUpdater.GuidelineUpdater) object;
                AbstractPopupLayoutUpdater.applyGuidelineUpdater(this.layoutState, (Rect) this.target, guidelineUpdater);
                return;
        }
    }

    public PopupUpdateConsumer(AbstractPopupLayoutUpdater updater, LayoutState layoutState) {
        this.mode = 1;
        this.target = updater;
        this.layoutState = layoutState;
    }
}
