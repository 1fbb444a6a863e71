/*
 * Finds the tip popup for one lens command in a lens-to-popup map from the caller, and reports a
 * fixed type code. The map is kept by reference, so it is the same instance its builder holds.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.tips;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;

import java.util.Map;

public class FloatZoomLensTipsHandler implements FloatTipsHandler {

    private final CommandId mCommandId;
    private final Map<CommandId, PopupLayerManager.PopupId> mLensTypePopupIdMap;

    public FloatZoomLensTipsHandler(CommandId commandId, Map<CommandId, PopupLayerManager.PopupId> lensTypePopupIdMap) {
        this.mCommandId = commandId;
        this.mLensTypePopupIdMap = lensTypePopupIdMap;
    }

    @Override
    public boolean isApplicable() {
        // A command that is not a key gives false here and null from getPopupId, so callers should
        // check this before fetching the popup.
        return mLensTypePopupIdMap.containsKey(mCommandId);
    }

    @Override
    public PopupLayerManager.PopupId getPopupId() {
        return mLensTypePopupIdMap.get(mCommandId);
    }

    @Override
    public int getTipsType() {
        return 1;
    }

    public CommandId getCommandId() {
        return mCommandId;
    }
}
