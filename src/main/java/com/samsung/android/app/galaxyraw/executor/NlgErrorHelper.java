/*
 * Static checks that read camera settings, feature flags and zoom state and return an NlgIdMap
 * error code, with NLG_ERROR_NONE when the request may go ahead. getNlgError turns such a code
 * into an attribute name and value pair from NlgIdMap's table.
 */
package com.samsung.android.app.galaxyraw.executor;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

class NlgErrorHelper {
    private NlgErrorHelper() {
    }

    /**
     * Checks run in order and the first failure wins. The rear camera (facing 0) needs back wide
     * or back tele support, and the front camera (facing 1) needs angle change support. Then angle
     * 3 alone is refused unless SUPPORT_BACK_WIDE_PRO or angle change is available, so rear facing
     * with wide supported, angle 3 and neither of those gives
     * NLG_ERROR_CANNOT_EXECUTE_WITH_CURRENT_MODE.
     */
    public static int checkAngle(CameraContext context, int angle) {
        // facing 0: rear camera
        if (context.getCameraSettings().getCameraFacing() == 0
            && (!FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_WIDE_CAMERA)
            && !FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_TELE_CAMERA))) {
            return NlgIdMap.NLG_ERROR_CANNOT_EXECUTE_WITH_CURRENT_MODE;
        }

        // facing 1: front camera
        if (context.getCameraSettings().getCameraFacing() == 1
            && !context.isAngleChangeSupported()) {
            return NlgIdMap.NLG_ERROR_CANNOT_EXECUTE_WITH_CURRENT_MODE;
        }

        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_WIDE_PRO)
            || angle != 3
            || context.isAngleChangeSupported()) {
            return NlgIdMap.NLG_ERROR_NONE;
        } else {
            return NlgIdMap.NLG_ERROR_CANNOT_EXECUTE_WITH_CURRENT_MODE;
        }
    }

    /**
     * Only a FLASH_RESTRICTION_MODE of 1 blocks the request, returning NLG_ERROR_CANNOT_USE_FLASH;
     * any other value passes.
     */
    public static int checkFlash(CameraContext context, int flash) {
        if (context.getCameraSettings().get(CameraSettings.Key.FLASH_RESTRICTION_MODE) == 1) {
            return NlgIdMap.NLG_ERROR_CANNOT_USE_FLASH;
        }
        return NlgIdMap.NLG_ERROR_NONE;
    }

    public static int checkTimer(CameraContext context, int timer) {
        return NlgIdMap.NLG_ERROR_NONE;
    }

    /**
     * Zoom is refused when the zoom manager reports it unavailable, and also on the front camera
     * (facing 1) even when zoom is available there.
     */
    public static int checkZoom(CameraContext context, int zoom) {
        if (!context.getLayerManager().getKeyScreenLayerManager().getZoomManager().isZoomAvailable()) {
            return NlgIdMap.NLG_ERROR_CANNOT_EXECUTE_WITH_CURRENT_MODE;
        }
        if (context.getCameraSettings().getCameraFacing() == 1) {
            return NlgIdMap.NLG_ERROR_CANNOT_EXECUTE_WITH_CURRENT_MODE;
        }
        return NlgIdMap.NLG_ERROR_NONE;
    }

    /**
     * Several codes share one pair: INVALID_PARAMETER and CANNOT_EXECUTE_WITH_CURRENT_MODE both
     * give Valid/no, and three codes give Available/no. NLG_ERROR_NONE, CAMERA_TYPE_MISMATCH and
     * any unlisted code return null, so callers must check for it.
     */
    public static NlgIdMap.ParamAttr getNlgError(int errorId) {
        NlgIdMap.ParamAttr paramAttr = null;
        switch (errorId) {
            case NlgIdMap.NLG_ERROR_NO_PARAMETER:
                paramAttr = NlgIdMap.get(NlgIdMap.EXIST_NO);
                break;
            case NlgIdMap.NLG_ERROR_ALREADY_SET:
                paramAttr = NlgIdMap.get(NlgIdMap.ALREADY_SET_YES);
                break;
            case NlgIdMap.NLG_ERROR_NOT_IN_CURRENT_LIST:
                paramAttr = NlgIdMap.get(NlgIdMap.MATCH_NO);
                break;
            case NlgIdMap.NLG_ERROR_NEED_TO_SHOW_EDIT_MODE:
                paramAttr = NlgIdMap.get(NlgIdMap.SHOW_NO);
                break;
            case NlgIdMap.NLG_ERROR_INVALID_PARAMETER:
            case NlgIdMap.NLG_ERROR_CANNOT_EXECUTE_WITH_CURRENT_MODE:
                paramAttr = NlgIdMap.get(NlgIdMap.VALID_NO);
                break;
            case NlgIdMap.NLG_ERROR_CANNOT_PROCESS_BY_OTHER_SETTING:
            case NlgIdMap.NLG_ERROR_CANNOT_USE_FLASH:
            case NlgIdMap.NLG_ERROR_CANNOT_CAPTURE:
                paramAttr = NlgIdMap.get(NlgIdMap.AVAILABLE_NO);
                break;
            case NlgIdMap.NLG_ERROR_OUT_OF_RANGE_PARAMETER:
                paramAttr = NlgIdMap.get(NlgIdMap.OUT_OF_RANGE_YES);
                break;
            case NlgIdMap.NLG_ERROR_NOT_SUPPORT_THIS_FEATURE:
                paramAttr = NlgIdMap.get(NlgIdMap.SUPPORT_NO);
                break;
            default:
                paramAttr = null;
                break;
        }
        return paramAttr;
    }
}
