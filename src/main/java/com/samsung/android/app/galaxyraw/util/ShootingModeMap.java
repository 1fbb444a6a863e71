/*
 * Holds fixed lookup tables that link a shooting mode, known by its name, integer id or CommandId,
 * to its activity name, command, feature map and camera ids. Only the "PRO" mode with id 3 is
 * registered. Every table is built once when the class is initialised, so the FeatureSupport
 * checks behind the back-camera list and the feature map run only at that moment. Callers turn a
 * name into an id with getShootingModeIdByName and then use the id-keyed getters, which return
 * null for an unregistered id.
 */
package com.samsung.android.app.galaxyraw.util;

import android.util.SparseArray;

import app.camera.config.CamcorderFeature;
import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.HashMap;
import java.util.Map;

class ShootingModeMap {
    private static final Map<String, Integer> SHOOTING_MODE_ID_MAP = new HashMap<String, Integer>() {
        {
            put("PRO", 3);
        }
    };

    private static final Map<CommandId, Map> SHOOTING_MODE_FEATURE_MAP = new HashMap<CommandId, Map>() {
        {
            put(CommandId.SHOOTING_MODE_PRO, FeatureSupport.getFeatureMap(CamcorderFeature.SHOOTING_MODE_PRO));
        }
    };

    private static final Map<Integer, String> ACTIVITY_NAME_MAP = new HashMap<Integer, String>() {
        {
            put(3, "com.samsung.android.app.galaxyraw.shootingmode.pro");
        }
    };

    private static final Map<Integer, CommandId> COMMAND_ID_MAP = new HashMap<Integer, CommandId>() {
        {
            put(3, CommandId.SHOOTING_MODE_PRO);
        }
    };

    // Per shooting mode: lens position -> camera id
    private static final Map<Integer, SparseArray<Integer>> BACK_CAMERA_ID_LIST_MAP = new HashMap<Integer, SparseArray<Integer>>() {
        {
            // Lens position 0 is always present and maps to camera 0, while positions 1 to 3
            // appear only when their FeatureSupport flag is set. SparseArray keeps its keys
            // sorted, so position 0 comes first by index even though it is put last.
            put(3, new SparseArray<Integer>() {
                {
                    if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_WIDE_PRO)) {
                        put(1, 101);
                    }

                    if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_TELE_PRO)) {
                        put(2, 100);
                    }

                    if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_SECOND_TELE_PRO)) {
                        put(3, 104);
                    }
                    put(0, 0);
                }
            });
        }
    };

    private static final Map<Integer, SparseArray<Integer>> FRONT_CAMERA_ID_LIST_MAP = initializeFrontCameraIdListMap();

    /**
     * Expands the pre-map into one SparseArray per mode that holds only lens position 0; for
     * example mode 3 becomes {0: 1}.
     */
    private static final Map<Integer, SparseArray<Integer>> initializeFrontCameraIdListMap() {
        final Map<Integer, Integer> FRONT_CAMERA_ID_LIST_MAP_PRE = new HashMap<Integer, Integer>() {
            {
                put(3, 1);
            }
        };

        Map<Integer, SparseArray<Integer>> FRONT_CAMERA_ID_LIST_MAP = new HashMap<Integer, SparseArray<Integer>>() {
            {
                // entry is final because the anonymous SparseArray initializer below captures it.
                for (final Map.Entry<Integer, Integer> entry : FRONT_CAMERA_ID_LIST_MAP_PRE.entrySet()) {
                    put(entry.getKey(), new SparseArray<Integer>() {
                        {
                            put(0, entry.getValue());
                        }
                    });
                }
            }
        };

        return FRONT_CAMERA_ID_LIST_MAP;
    }

    public ShootingModeMap() {
    }

    public static String getActivityNameMap(int shootingMode) {
        return ACTIVITY_NAME_MAP.get(shootingMode);
    }

    /**
     * Returns the stored instance, so any change a caller makes to it is seen by every later
     * caller; the same holds for the front list.
     */
    public static SparseArray<Integer> getBackCameraIdList(int shootingMode) {
        return BACK_CAMERA_ID_LIST_MAP.get(shootingMode);
    }

    public static CommandId getCommandId(int shootingMode) {
        return COMMAND_ID_MAP.get(shootingMode);
    }

    public static SparseArray<Integer> getFrontCameraIdList(int shootingMode) {
        return FRONT_CAMERA_ID_LIST_MAP.get(shootingMode);
    }

    public static Map getShootingModeFeature(CommandId commandId) {
        return SHOOTING_MODE_FEATURE_MAP.get(commandId);
    }

    /**
     * The name must be a registered key, as "PRO" is, which returns 3. For any other name get
     * returns null, and unboxing that to int throws NullPointerException.
     */
    public static int getShootingModeIdByName(String shootingMode) {
        return SHOOTING_MODE_ID_MAP.get(shootingMode);
    }
}
