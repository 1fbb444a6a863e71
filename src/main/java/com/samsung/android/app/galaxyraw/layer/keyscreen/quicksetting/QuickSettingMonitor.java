/*
 * Reports which quick setting menu commands are tracked and whether a tracked menu should show an
 * indicator, by reading the shared CameraSettings. Enum maps link setting keys to menu command
 * ids, and one maps each tracked command id to itself. getMonitoringSettingKeyListForDim walks
 * that self map and the dim map to collect setting keys for a command. isNeedDisplayIndicator
 * checks the menu item's count, then isSelected, then whether the setting differs from its
 * default. The two listener callbacks do nothing.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import app.camera.commandmap.CommandIdMap;
import app.camera.menu.CameraMenuResources;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

public class QuickSettingMonitor implements CameraSettings.CameraSettingChangedListener, CameraSettings.DimChangedListener {
    private static final String TAG = "QuickSettingMonitor";

    /**
     * Filled by an instance initializer in an anonymous EnumMap subclass. Iteration follows the
     * key enum's declaration order, not the order of the put calls.
     */
    private static final EnumMap<CameraSettings.Key, CommandId> mMonitoredSettingKeyMap = new EnumMap<CameraSettings.Key, CommandId>(CameraSettings.Key.class) {{
        put(CameraSettings.Key.BACK_PRO_EXPOSURE_MONITOR, CommandId.BACK_PRO_EXPOSURE_MONITOR_MENU);
        put(CameraSettings.Key.FRONT_PRO_EXPOSURE_MONITOR, CommandId.FRONT_PRO_EXPOSURE_MONITOR_MENU);
        put(CameraSettings.Key.LABS_ASTRO_SHOOTING, CommandId.LABS_ASTRO_MENU);
        put(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING, CommandId.LABS_ASTRO_PORTRAIT_MENU);
        put(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING, CommandId.LABS_MULTI_EXPOSURE_MENU);
        put(CameraSettings.Key.LABS_ND_FILTER_SHOOTING, CommandId.LABS_ND_FILTER_MENU);
        put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING, CommandId.LABS_VIRTUAL_APERTURE_MENU);
    }};
    /**
     * Holds the same key-to-command pairs as the static map. getMonitoringSettingKeyListForDim
     * searches this map's values, so a command reaches setting keys only through entries here.
     */
    private final EnumMap<CameraSettings.Key, CommandId> mDimSettingKeyMap = new EnumMap<CameraSettings.Key, CommandId>(CameraSettings.Key.class) {{
        put(CameraSettings.Key.LABS_ASTRO_SHOOTING, CommandId.LABS_ASTRO_MENU);
        put(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING, CommandId.LABS_ASTRO_PORTRAIT_MENU);
        put(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING, CommandId.LABS_MULTI_EXPOSURE_MENU);
        put(CameraSettings.Key.LABS_ND_FILTER_SHOOTING, CommandId.LABS_ND_FILTER_MENU);
        put(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING, CommandId.LABS_VIRTUAL_APERTURE_MENU);
        put(CameraSettings.Key.BACK_PRO_EXPOSURE_MONITOR, CommandId.BACK_PRO_EXPOSURE_MONITOR_MENU);
        put(CameraSettings.Key.FRONT_PRO_EXPOSURE_MONITOR, CommandId.FRONT_PRO_EXPOSURE_MONITOR_MENU);
    }};

    /**
     * Each command maps to itself, so the map acts as the set of tracked commands; isMonitoring
     * tests its values.
     */
    private final EnumMap<CommandId, CommandId> mQuickSettingCommandIdMap = new EnumMap<CommandId, CommandId>(CommandId.class) {{
        put(CommandId.BACK_PRO_EXPOSURE_MONITOR_MENU, CommandId.BACK_PRO_EXPOSURE_MONITOR_MENU);
        put(CommandId.FRONT_PRO_EXPOSURE_MONITOR_MENU, CommandId.FRONT_PRO_EXPOSURE_MONITOR_MENU);
        put(CommandId.LABS_ASTRO_MENU, CommandId.LABS_ASTRO_MENU);
        put(CommandId.LABS_ASTRO_PORTRAIT_MENU, CommandId.LABS_ASTRO_PORTRAIT_MENU);
        put(CommandId.LABS_MULTI_EXPOSURE_MENU, CommandId.LABS_MULTI_EXPOSURE_MENU);
        put(CommandId.LABS_ND_FILTER_MENU, CommandId.LABS_ND_FILTER_MENU);
        put(CommandId.LABS_VIRTUAL_APERTURE_MENU, CommandId.LABS_VIRTUAL_APERTURE_MENU);
    }};

    private final CameraSettings mCameraSettings;

    public QuickSettingMonitor(CameraSettings cameraSettings) {
        mCameraSettings = cameraSettings;
    }

    @Override
    public void onCameraSettingChanged(CameraSettings.Key key, int before, int after) {}

    @Override
    public void onDimChanged(CameraSettings.Key key, boolean isDimmed) {}

    /**
     * Takes the self-map entries whose value equals commandId, then gathers every dim-map key
     * whose command equals that entry's key. LABS_ASTRO_MENU yields [LABS_ASTRO_SHOOTING]; an
     * untracked or null commandId yields an empty list.
     */
    public ArrayList<CameraSettings.Key> getMonitoringSettingKeyListForDim(CommandId commandId) {
        ArrayList<CameraSettings.Key> monitoringSettingKeyList = new ArrayList<>();
        for (Map.Entry<CommandId, CommandId> entry : mQuickSettingCommandIdMap.entrySet()) {
            if (entry.getValue().equals(commandId)) {
                for (Map.Entry<CameraSettings.Key, CommandId> mEntry : mDimSettingKeyMap.entrySet()) {
                    if (mEntry.getValue().equals(entry.getKey())) {
                        monitoringSettingKeyList.add(mEntry.getKey());
                    }
                }
            }
        }
        return monitoringSettingKeyList;
    }

    public boolean isMonitoring(CommandId commandId) {
        return mQuickSettingCommandIdMap.containsValue(commandId);
    }

    /**
     * The menu item's count field decides first: 5 never shows an indicator, and 2 and 4 always
     * do. Any other value falls through to the selection check, then to the setting's comparison
     * with its default.
     */
    public boolean isNeedDisplayIndicator(CommandId commandId) {
        int indicatorType = CameraMenuResources.getMenuItem(commandId).count;
        if (indicatorType == 5) {
            return false;
        }
        if (indicatorType == 2) {
            return true;
        }
        if (indicatorType == 4) {
            return true;
        }
        if (isSelected(commandId)) {
            return true;
        }
        // With no setting key mapped, the method logs a warning and returns false.
        if (CommandIdMap.getSettingKey(commandId) != null) {
            CameraSettings.Key settingKey = CommandIdMap.getSettingKey(commandId);
            return mCameraSettings.isValueChangedFromDefaultValue(settingKey);
        }
        Log.w(TAG, "Cannot find key commandId : " + commandId);

        return false;
    }

    /**
     * Either camera's exposure monitor menu is on when EXPOSURE_MONITOR is nonzero. Each lab menu
     * is on when getLabMenu returns its own index, from 0 for multi exposure to 4 for virtual
     * aperture. All other commands read as not selected.
     */
    public boolean isSelected(CommandId commandId) {
        switch (commandId) {
            case BACK_PRO_EXPOSURE_MONITOR_MENU:
            case FRONT_PRO_EXPOSURE_MONITOR_MENU:
                return mCameraSettings.get(CameraSettings.Key.EXPOSURE_MONITOR) != 0;
            case LABS_ASTRO_MENU:
                return mCameraSettings.getLabMenu() == 1;
            case LABS_VIRTUAL_APERTURE_MENU:
                return mCameraSettings.getLabMenu() == 4;
            case LABS_ND_FILTER_MENU:
                return mCameraSettings.getLabMenu() == 2;
            case LABS_ASTRO_PORTRAIT_MENU:
                return mCameraSettings.getLabMenu() == 3;
            case LABS_MULTI_EXPOSURE_MENU:
                return mCameraSettings.getLabMenu() == 0;
            default:
                return false;
        }
    }
}
