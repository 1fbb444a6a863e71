/*
 * Finds the tip popup for one control-option item id in an id-to-popup map from the caller, which
 * is kept by reference. It reports a fixed type code that differs from the lens handler's.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.tips;

import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;

import java.util.Map;

public class FloatingControlPanelTipsHandler implements FloatTipsHandler {

    private final Map<Integer, PopupLayerManager.PopupId> mControlOptionPopupIdMap;
    private final int mItemId;

    /**
     * Takes a primitive id, so a caller holding an Integer must rule out null first or unboxing
     * throws. FloatingPanelTipsManager makes that check before constructing.
     */
    public FloatingControlPanelTipsHandler(int itemId,
                                    Map<Integer, PopupLayerManager.PopupId> controlOptionPopupIdMap) {
        this.mItemId = itemId;
        this.mControlOptionPopupIdMap = controlOptionPopupIdMap;
    }

    @Override
    public boolean isApplicable() {
        return mControlOptionPopupIdMap.containsKey(mItemId);
    }

    @Override
    public PopupLayerManager.PopupId getPopupId() {
        return mControlOptionPopupIdMap.get(mItemId);
    }

    @Override
    public int getTipsType() {
        return 6;
    }

    public int getItemId() {
        return mItemId;
    }
}
