/*
 * Looks up popup views by ID in a map held by reference from the constructor, so later changes the
 * creator makes to that map show up here.
 */
package com.samsung.android.app.galaxyraw.layer.popup.layoutupdater;

import android.view.View;

import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupView;

import java.util.EnumMap;

public class PopupViewGetter {
    private EnumMap<PopupLayerManager.PopupId, AbstractPopupView> mPopups;

    public PopupViewGetter(EnumMap<PopupLayerManager.PopupId, AbstractPopupView> popups) {
        mPopups = popups;
    }
    /**
     * Returns the view cast to whatever View subtype the caller expects. An ID with no entry
     * throws IllegalArgumentException, and a wrong expected type fails with ClassCastException at
     * the caller's assignment.
     */
    public final <T extends View> T get(PopupLayerManager.PopupId popupId) {
        View view = mPopups.get(popupId);
        if (view == null) {
            throw new IllegalArgumentException("Popup ID(" + popupId + ") is invalid");
        }
        return (T) view;
    }
}
