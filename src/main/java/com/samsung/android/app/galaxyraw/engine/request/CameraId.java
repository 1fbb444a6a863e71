/*
 * Static tables that translate the app's camera ids into device ids and between related ids.
 * Multi-camera ids 200 to 203 map to ordered pairs whose first entry is the main camera and whose
 * second is the sub camera. For any id outside the map, the single-id helpers return the id
 * itself. Device ids for several ids come from FeatureSupport configuration rather than being
 * fixed.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;

import app.view.FeatureSupport;
import app.camera.config.CameraSettingFeature;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraId {
    public static final int MAIN_CAMERA_INDEX = 0;
    /**
     * Filled once in the static block and only read afterwards. An id counts as multi-camera
     * exactly when it has an entry here.
     */
    private static final Map<Integer, List<Integer>> MULTI_CAMERA_ID_LIST_MAP = new HashMap();
    private static final String TAG = "CameraId";
    public static final int SUB_CAMERA_INDEX = 1;

    private CameraId() {
    }

    static {
        int BACK_MAIN = 200;
        int BACK_FACE_LANDMARK = 201;
        int FRONT_MAIN = 202;
        int FRONT_FACE_LANDMARK = 203;
        MULTI_CAMERA_ID_LIST_MAP.put(BACK_MAIN, Arrays.asList(new Integer[]{Integer.valueOf(20), Integer.valueOf(1)}));
        MULTI_CAMERA_ID_LIST_MAP.put(BACK_FACE_LANDMARK, Arrays.asList(new Integer[]{Integer.valueOf(1), Integer.valueOf(20)}));
        MULTI_CAMERA_ID_LIST_MAP.put(FRONT_MAIN, Arrays.asList(new Integer[]{Integer.valueOf(0), Integer.valueOf(1)}));
        MULTI_CAMERA_ID_LIST_MAP.put(FRONT_FACE_LANDMARK, Arrays.asList(new Integer[]{Integer.valueOf(1), Integer.valueOf(0)}));
    }

    /**
     * Ids in the listed set return unchanged, and configured ids are read from FeatureSupport.
     * Multi-camera ids resolve through their main camera: 200 gives main 20, which returns 20; 202
     * gives main 0, which returns the configured back normal id. Unknown ids log and return -1.
     */
    public static int getDeviceId(int id) {
        if (id == 0) {
            return FeatureSupport.getInteger(CameraSettingFeature.BACK_NORMAL_CAMERA_ID);
        }
        if (id == 20 || id == 21 || id == 23 || id == 24 || id == 56 || id == 1 || id == 52 || id == 54) {
            return id;
        }
        if (id == 104) {
            return FeatureSupport.getInteger(CameraSettingFeature.BACK_SECOND_TELE_CAMERA_ID);
        }
        switch (id) {
            case 100:
                return FeatureSupport.getInteger(CameraSettingFeature.BACK_TELE_CAMERA_ID);
            case 101:
                return FeatureSupport.getInteger(CameraSettingFeature.BACK_WIDE_CAMERA_ID);
            case 102:
                // A configured value of -1 sends the lookup to the back normal camera id instead.
                if (FeatureSupport.getInteger(CameraSettingFeature.BACK_SUPER_RESOLUTION_CAMERA_ID) != -1) {
                    return FeatureSupport.getInteger(CameraSettingFeature.BACK_SUPER_RESOLUTION_CAMERA_ID);
                }
                return FeatureSupport.getInteger(CameraSettingFeature.BACK_NORMAL_CAMERA_ID);
            default:
                switch (id) {
                    case 200:
                    case 201:
                    case 202:
                    case 203:
                        return getDeviceId(getMainCameraId(id));
                    default:
                        Log.e(TAG, "getDeviceId : wrong id(" + id + ")");
                        return -1;
                }
        }
    }

    public static int getDeviceId(CamDevice device) {
        // Throws NumberFormatException if the device reports a non-numeric id.
        return Integer.parseInt(device.getDeviceId());
    }

    public static List<Integer> getIdList(int id) {
        // Single ids become a one-element list, so callers can loop over both kinds in the same
        // way.
        return isMultiCameraId(id) ? (List) MULTI_CAMERA_ID_LIST_MAP.get(Integer.valueOf(id)) : Collections.singletonList(Integer.valueOf(id));
    }

    public static int getMainCameraId(int id) {
        return isMultiCameraId(id) ? ((Integer) ((List) MULTI_CAMERA_ID_LIST_MAP.get(Integer.valueOf(id))).get(0)).intValue() : id;
    }

    public static int getSubCameraId(int id) {
        return isMultiCameraId(id) ? ((Integer) ((List) MULTI_CAMERA_ID_LIST_MAP.get(Integer.valueOf(id))).get(1)).intValue() : id;
    }

    /**
     * Swaps a pair for the same pair in reverse order, 200 with 201 and 202 with 203; any other id
     * throws.
     */
    public static int getMutliCameraIdForSwitchFacing(int id) {
        switch (id) {
            case 200:
                return 201;
            case 201:
                return 200;
            case 202:
                return 203;
            case 203:
                return 202;
            default:
                throw new InvalidOperationException("It is not multi camera id : " + id);
        }
    }

    public static boolean isMultiCameraId(int id) {
        return MULTI_CAMERA_ID_LIST_MAP.get(Integer.valueOf(id)) != null;
    }

    /**
     * Lens types 1, 2 and 3 give 101, 100 and 104; every other value falls back to 0.
     */
    public static int getCameraIDByLensType(int zoomLensType) {
        if (zoomLensType == 1) {
            return 101;
        }
        if (zoomLensType == 2) {
            return 100;
        }
        return zoomLensType == 3 ? 104 : 0;
    }

    /**
     * The two branches are inverse tables. With isFrontScreen true, 1 becomes 71 and 201 becomes
     * 2071; with it false, 71 and 2071 map back. Ids outside the tables pass through unchanged.
     */
    public static int getFrontCameraIdByScreen(int cameraId, boolean isFrontScreen) {
        if (isFrontScreen) {
            if (cameraId == 1) {
                return 71;
            }
            switch (cameraId) {
                case 200:
                    return 2070;
                case 201:
                    return 2071;
                case 202:
                    return 2072;
                case 203:
                    return 2073;
                default:
                    return cameraId;
            }
        }
        if (cameraId == 71) {
            return 1;
        }
        switch (cameraId) {
            case 2070:
                return 200;
            case 2071:
                return 201;
            case 2072:
                return 202;
            case 2073:
                return 203;
            default:
                return cameraId;
        }
    }
}
