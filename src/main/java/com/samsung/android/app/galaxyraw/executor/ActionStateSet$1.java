package com.samsung.android.app.galaxyraw.executor;

import android.content.Context;

import java.util.HashMap;

/**
 * Maps full action ids to makers. Change and capture variants share one action method and differ
 * only in isCapture: "...action.change.flash" runs flashAction(false) and
 * "...action.capture.flash" runs flashAction(true). An ActionId added without an entry here is
 * registered by initialize, but runAction logs it as unknown.
 */
class ActionStateSet$1 extends HashMap<String, ActionStateSet.ActionMaker> {
    public ActionStateSet$1() {
        put(ActionStateSet.ActionId.ACTION_CHANGE_MODE.getActionId(), ActionStateSet$1::dispatchMode);
        put(ActionStateSet.ActionId.ACTION_CAPTURE_MODE.getActionId(), ActionStateSet$1::dispatchModeChange);
        // Same maker as the plain capture mode; the only difference is that runAction sets
        // mIsMultiDeeplink.
        put(ActionStateSet.ActionId.ACTION_CAPTURE_MODE_MULTIDEEPLINK.getActionId(), ActionStateSet$1::dispatchModeCapture);
        put(ActionStateSet.ActionId.ACTION_CHANGE_CAMERA.getActionId(), ActionStateSet$1::dispatchCamera);
        put(ActionStateSet.ActionId.ACTION_CAPTURE_CAMERA.getActionId(), ActionStateSet$1::dispatchCameraCapture);
        put(ActionStateSet.ActionId.ACTION_SHOW_SETTING.getActionId(), ActionStateSet$1::dispatchShowSetting);
        put(ActionStateSet.ActionId.ACTION_QR_SCANNER.getActionId(), ActionStateSet$1::dispatchQrScanner);
        put(ActionStateSet.ActionId.ACTION_CHANGE_FLASH.getActionId(), ActionStateSet$1::dispatchFlashChange);
        put(ActionStateSet.ActionId.ACTION_CAPTURE_FLASH.getActionId(), ActionStateSet$1::dispatchFlashMode);
        put(ActionStateSet.ActionId.ACTION_CHANGE_TIMER.getActionId(), ActionStateSet$1::dispatchTimer);
        put(ActionStateSet.ActionId.ACTION_CAPTURE_TIMER.getActionId(), ActionStateSet$1::dispatchTimerCapture);
        put(ActionStateSet.ActionId.ACTION_CHANGE_RESOLUTION.getActionId(), ActionStateSet$1::dispatchResolution);
        put(ActionStateSet.ActionId.ACTION_CAPTURE_RESOLUTION.getActionId(), ActionStateSet$1::dispatchResolutionCapture);
        put(ActionStateSet.ActionId.ACTION_CHANGE_ZOOM.getActionId(), ActionStateSet$1::dispatchZoomChange);
        put(ActionStateSet.ActionId.ACTION_CAPTURE_ZOOM.getActionId(), ActionStateSet$1::dispatchZoomCapture);
        put(ActionStateSet.ActionId.ACTION_CHANGE_ANGLE.getActionId(), ActionStateSet$1::dispatchAngle);
        put(ActionStateSet.ActionId.ACTION_CAPTURE_ANGLE.getActionId(), ActionStateSet$1::dispatchAngleCapture);
        put(ActionStateSet.ActionId.ACTION_CHECK_MODE.getActionId(), ActionStateSet$1::dispatchCheckMode);
        put(ActionStateSet.ActionId.ACTION_CHECK_INFO.getActionId(), ActionStateSet$1::dispatchCheckInfo);
        put(ActionStateSet.ActionId.ACTION_GOTO_QUICK_VIEW.getActionId(), ActionStateSet$1::dispatchQuickView);
        put(ActionStateSet.ActionId.ACTION_UPDATE_THUMBNAIL.getActionId(), ActionStateSet$1::dispatchUpdateThumbnail);
    }

    public static void dispatchAngle(Context context, boolean isCapture) {
        ActionStateSet.angleAction(isCapture);
    }

    public static void dispatchResolution(Context context, boolean isCapture) {
        ActionStateSet.resolutionAction(isCapture);
    }

    public static void dispatchMode(Context context, boolean isCapture) {
        ActionStateSet.modeAction(isCapture);
    }

    public static void dispatchFlashMode(Context context, boolean isCapture) {
        ActionStateSet.flashAction(isCapture);
    }

    public static void dispatchCamera(Context context, boolean isCapture) {
        ActionStateSet.cameraAction(isCapture);
    }

    /**
     * Single-state actions ignore isCapture, so their change and capture forms behave the same.
     */
    public static void dispatchQuickView(Context context, boolean isCapture) {
        ActionStateSet.quickViewAction();
    }

    public static void dispatchFlashChange(Context context, boolean isCapture) {
        ActionStateSet.flashAction(isCapture);
    }

    public static void dispatchTimer(Context context, boolean isCapture) {
        ActionStateSet.timerAction(isCapture);
    }

    public static void dispatchCameraCapture(Context context, boolean isCapture) {
        ActionStateSet.cameraAction(isCapture);
    }

    public static void dispatchModeChange(Context context, boolean isCapture) {
        ActionStateSet.modeAction(isCapture);
    }

    public static void dispatchShowSetting(Context context, boolean isCapture) {
        ActionStateSet.showSettingAction();
    }

    /**
     * QR and check actions answer at once, and updateAndLaunch does not launch the camera for
     * them.
     */
    public static void dispatchQrScanner(Context context, boolean isCapture) {
        ActionStateSet.qrScannerAction(context);
    }

    public static void dispatchModeCapture(Context context, boolean isCapture) {
        ActionStateSet.modeAction(isCapture);
    }

    public static void dispatchZoomCapture(Context context, boolean isCapture) {
        ActionStateSet.zoomAction(isCapture);
    }

    public static void dispatchTimerCapture(Context context, boolean isCapture) {
        ActionStateSet.timerAction(isCapture);
    }

    public static void dispatchAngleCapture(Context context, boolean isCapture) {
        ActionStateSet.angleAction(isCapture);
    }

    public static void dispatchResolutionCapture(Context context, boolean isCapture) {
        ActionStateSet.resolutionAction(isCapture);
    }

    public static void dispatchCheckMode(Context context, boolean isCapture) {
        ActionStateSet.checkModeAction(context);
    }

    public static void dispatchUpdateThumbnail(Context context, boolean isCapture) {
        ActionStateSet.updateThumbnailAction();
    }

    public static void dispatchZoomChange(Context context, boolean isCapture) {
        ActionStateSet.zoomAction(isCapture);
    }

    public static void dispatchCheckInfo(Context context, boolean isCapture) {
        ActionStateSet.checkInfoAction();
    }
}
