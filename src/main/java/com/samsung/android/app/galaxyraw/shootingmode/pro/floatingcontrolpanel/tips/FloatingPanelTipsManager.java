/*
 * Holds the current tip context, an optional control item id and an optional lens command, and
 * builds a FloatTipsHandler from it on demand. The two static lookup tables are built once when
 * the class loads and passed to every handler it creates, so all handlers share the same map
 * instances. The setters may change the context between calls. A handler that already exists keeps
 * the values it was built with.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.tips;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;

import java.util.HashMap;
import java.util.Map;

public class FloatingPanelTipsManager {

    /**
     * Keys are control item ids, and only 4, 2 and 7 are put here. Any other id yields a handler
     * whose isApplicable is false and whose popup id is null.
     */
    private static final Map<Integer, PopupLayerManager.PopupId> CONTROL_OPTION_POPUP_ID_MAP = initializeControlOptionPopupIdMap();
    private static final Map<CommandId, PopupLayerManager.PopupId> LENS_TYPE_POPUP_ID_MAP = initializeLensTypePopupIdMap();
    /**
     * Boxed so that null can mean there is no control-option context.
     */
    private Integer mItemId;
    private CommandId mLensCommandId;

    public FloatingPanelTipsManager(Integer itemId, CommandId lensCommandId) {
        this.mItemId = itemId;
        this.mLensCommandId = lensCommandId;
    }

    private static Map<Integer, PopupLayerManager.PopupId> initializeControlOptionPopupIdMap() {

        Map<Integer, PopupLayerManager.PopupId> controlOptionMap = new HashMap<>();
        controlOptionMap.put(4, PopupLayerManager.PopupId.PRO_TIPS_OCEAN_MODE_EV);
        controlOptionMap.put(2, PopupLayerManager.PopupId.PRO_TIPS_OCEAN_MODE_SHUTTER_SPEED);
        controlOptionMap.put(7, PopupLayerManager.PopupId.PRO_TIPS_OCEAN_MODE_AQUA);
        return controlOptionMap;
    }

    private static Map<CommandId, PopupLayerManager.PopupId> initializeLensTypePopupIdMap() {

        Map<CommandId, PopupLayerManager.PopupId> lensTypeMap = new HashMap<>();
        lensTypeMap.put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_WIDE, PopupLayerManager.PopupId.PRO_TIPS_ULTRA_WIDE_LENS);
        lensTypeMap.put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_NORMAL, PopupLayerManager.PopupId.PRO_TIPS_WIDE_LENS);
        lensTypeMap.put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_TELE, PopupLayerManager.PopupId.PRO_TIPS_TELE_LENS);
        lensTypeMap.put(CommandId.BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE, PopupLayerManager.PopupId.PRO_TIPS_SECOND_TELE_LENS);
        return lensTypeMap;
    }

    public FloatTipsHandler createFloatingPanelTipsHandler() {
        // A lens command takes priority. With both set, say TELE and item 4, the result is a lens
        // handler returning PRO_TIPS_TELE_LENS, and the item id is ignored.
        if (mLensCommandId != null) {
            return new FloatZoomLensTipsHandler(mLensCommandId, LENS_TYPE_POPUP_ID_MAP);
        } else if (mItemId != null) {
            return new FloatingControlPanelTipsHandler(mItemId, CONTROL_OPTION_POPUP_ID_MAP);
        }
        // When neither context is set, callers get null instead of a handler and must check before
        // use.
        return null;
    }

    public Integer getItemId() {
        return mItemId;
    }

    public void setItemId(Integer itemId) {
        this.mItemId = itemId;
    }

    public CommandId getLensCommandId() {
        return mLensCommandId;
    }

    public void setLensCommandId(CommandId lensCommandId) {
        this.mLensCommandId = lensCommandId;
    }

    /**
     * Checks if control option context is present.
     *
     * @return true if control option context is active
     */
    public boolean isControlOptionContext() {
        return mItemId != null;
    }

    /**
     * Checks if lens type context is present.
     *
     * @return true if lens type context is active
     */
    public boolean isLensContext() {
        return mLensCommandId != null;
    }

    @Override
    public String toString() {
        return "TipsManager{" +
                "mItemId=" + mItemId +
                ", mLensCommandId=" + mLensCommandId +
                '}';
    }
}
