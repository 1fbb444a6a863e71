/*
 * Adapts one AbstractPopupLayoutUpdater to the GuidelineUpdater interface, with a fixed index that
 * picks which guideline routine update() forwards the layout state and rectangle to.
 */
package com.samsung.android.app.galaxyraw.layer.popup.layoutupdater;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

public final class GuidelineUpdaterSwitch implements AbstractPopupLayoutUpdater.GuidelineUpdater {
    public final int index;
    public final AbstractPopupLayoutUpdater updater;

    @Override
    public final void update(LayoutState layoutState, Rect rect) {
        // Index 0 goes to the popup guideline and 1 to the static preview-guideline helper; every
        // other value, negative ones included, falls through to the zoom guideline.
        switch (this.index) {
            case 0:
                this.updater.updatePopupGuideline(layoutState, rect);
                return;
            case 1:
                AbstractPopupLayoutUpdater.updatePreviewGuidelineOf(this.updater, layoutState, rect);
                return;
            default:
                this.updater.updateZoomGuideline(layoutState, rect);
                return;
        }
    }
    public GuidelineUpdaterSwitch(AbstractPopupLayoutUpdater updater, int index) {
        this.index = index;
        this.updater = updater;
    }
}
