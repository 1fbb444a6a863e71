/*
 * Maps each full action id string to an ActionMaker that forwards to the matching static builder
 * in ActionStateSet. ActionStateSet keeps one instance as its lookup table: runAction finds the
 * maker for the incoming id, and updateAndLaunch calls it with a capture flag taken from that id.
 * The maker then either builds a state list or sends a direct response. Most makers ignore the
 * Context and pass the capture flag on unchanged.
 */
package com.samsung.android.app.galaxyraw.executor;

import android.content.Context;

import java.util.HashMap;

/**
 * Keys are the full ActionId.getActionId() strings with the capsule prefix, for example
 * "viv.galaxyrawApp.action.change.timer", so a lookup with only the suffix finds nothing. Each of
 * the 21 ActionId constants gets exactly one entry.
 */
class ActionMakerMap extends HashMap<String, ActionStateSet.ActionMaker> {
    public ActionMakerMap() {
        // The change and capture variants of a setting reach the same builder. They differ only
        // through isCapture, which is true for ids containing ".capture" or ".create", and then
        // the builder adds its capture state.
        put(ActionStateSet.ActionId.ACTION_CHANGE_MODE.getActionId(), ActionMakerMap::dispatchMode);
        put(ActionStateSet.ActionId.ACTION_CAPTURE_MODE.getActionId(), ActionMakerMap::dispatchModeChange);
        // The multi-deeplink id also contains ".capture", so it builds the same capturing mode
        // list as the plain capture id; runAction records it separately in mIsMultiDeeplink.
        put(ActionStateSet.ActionId.ACTION_CAPTURE_MODE_MULTIDEEPLINK.getActionId(), ActionMakerMap::dispatchModeCapture);
        put(ActionStateSet.ActionId.ACTION_CHANGE_CAMERA.getActionId(), ActionMakerMap::dispatchCamera);
        put(ActionStateSet.ActionId.ACTION_CAPTURE_CAMERA.getActionId(), ActionMakerMap::dispatchCameraCapture);
        put(ActionStateSet.ActionId.ACTION_SHOW_SETTING.getActionId(), ActionMakerMap::dispatchShowSetting);
        put(ActionStateSet.ActionId.ACTION_QR_SCANNER.getActionId(), ActionMakerMap::dispatchQrScanner);
        put(ActionStateSet.ActionId.ACTION_CHANGE_FLASH.getActionId(), ActionMakerMap::dispatchFlashChange);
        put(ActionStateSet.ActionId.ACTION_CAPTURE_FLASH.getActionId(), ActionMakerMap::dispatchFlashMode);
        put(ActionStateSet.ActionId.ACTION_CHANGE_TIMER.getActionId(), ActionMakerMap::dispatchTimer);
        put(ActionStateSet.ActionId.ACTION_CAPTURE_TIMER.getActionId(), ActionMakerMap::dispatchTimerCapture);
        put(ActionStateSet.ActionId.ACTION_CHANGE_RESOLUTION.getActionId(), ActionMakerMap::dispatchResolution);
        put(ActionStateSet.ActionId.ACTION_CAPTURE_RESOLUTION.getActionId(), ActionMakerMap::dispatchResolutionCapture);
        put(ActionStateSet.ActionId.ACTION_CHANGE_ZOOM.getActionId(), ActionMakerMap::dispatchZoomChange);
        put(ActionStateSet.ActionId.ACTION_CAPTURE_ZOOM.getActionId(), ActionMakerMap::dispatchZoomCapture);
        put(ActionStateSet.ActionId.ACTION_CHANGE_ANGLE.getActionId(), ActionMakerMap::dispatchAngle);
        put(ActionStateSet.ActionId.ACTION_CAPTURE_ANGLE.getActionId(), ActionMakerMap::dispatchAngleCapture);
        put(ActionStateSet.ActionId.ACTION_CHECK_MODE.getActionId(), ActionMakerMap::dispatchCheckMode);
        put(ActionStateSet.ActionId.ACTION_CHECK_INFO.getActionId(), ActionMakerMap::dispatchCheckInfo);
        put(ActionStateSet.ActionId.ACTION_GOTO_QUICK_VIEW.getActionId(), ActionMakerMap::dispatchQuickView);
        put(ActionStateSet.ActionId.ACTION_UPDATE_THUMBNAIL.getActionId(), ActionMakerMap::dispatchUpdateThumbnail);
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
     * Ignores both arguments, so quick view builds the same single-state list whether or not the
     * id is a capture id.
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
     * One of the few makers that uses the Context: the QR path needs it to start an activity, and
     * the check-mode path needs it to read preferences and package info.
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

    /**
     * Responds at once instead of queueing states. updateAndLaunch also launches nothing for this
     * id, as for check mode and the QR scanner.
     */
    public static void dispatchCheckInfo(Context context, boolean isCapture) {
        ActionStateSet.checkInfoAction();
    }
}
