/*
 * Turns incoming capsule actions into an ordered queue of camera states, each carrying the request
 * parameters it needs, and returns a JSON result through the stored response callback. runAction
 * stores the request's parameters and picks a maker from ActionMakerMap by action id.
 * updateAndLaunch then lets the maker rebuild mStateIDSet before it either launches the camera
 * activity or broadcasts to the running one. The queue is read through getFirstActionState,
 * isLastState and completeState, and results leave through sendResponse or sendResponseWithNLG.
 * All state is static and shared, with the response callback guarded by mResponseCallbackLock.
 */
package com.samsung.android.app.galaxyraw.executor;

import com.google.common.base.ActionBroadcaster;
import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;
import com.samsung.android.app.galaxyraw.util.PermissionUtils;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.sdk.bixby2.provider.CapsuleProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionStateSet {
    private static final String TAG = "ActionStateSet";

    /**
     * State ids whose parameter addStateParamValue copies from the request, each mapped to the
     * request parameter name. State 200 is handled separately there, and any id not listed gets no
     * parameters.
     */
    private static final HashMap<Integer, String> mStateParamIdDepot = new HashMap<>();

    private static final Object mResponseCallbackLock = new Object();
    /**
     * Ordered states for the current action. makeActionList rebuilds it from scratch, and
     * completeState removes entries from the head.
     */
    private static final Queue<ActionState> mStateIDSet = new LinkedList<>();
    /**
     * Parameters of the latest request, replaced by storeParams on each request. It is null before
     * the first request or when the bundle lacks "params", and then every is/get reader below
     * returns its default.
     */
    private static HashMap<String, List<String>> mParamList = null;
    /**
     * Callback of the request being answered. The action handler sets it under
     * mResponseCallbackLock, and handleResponse clears it once a result is delivered.
     */
    private static i2.b mResponseCallback = null;
    private static final String RESULT_STATUS = "resultStatus";
    private static final String RESULT_NLG_PARAM = "resultNlgParam";
    private static final String RESULT_DESCRIPTION = "resultDescription";
    private static final String RESULT_TRUE = "true";
    private static final String RESULT_FALSE = "false";

    private static CameraContext mCameraContext = null;
    /**
     * Name of the camera screen now registered, or null when none is. Null makes actions launch
     * the activity instead of broadcasting and, in DeX mode, limits the mode list to the pro mode.
     */
    private static String mCurrentActivity = null;
    /**
     * While true, check mode lists only the pro mode and isCameraModeSaved returns false.
     */
    private static boolean mIsPopupWindowEnabled = false;

    private static final HashMap<String, ActionMaker> mActionMakerMap = new ActionMakerMap();

    /**
     * True only when the latest runAction id was the multi-deeplink capture id; every runAction
     * computes it again.
     */
    private static boolean mIsMultiDeeplink = false;

    static {
        // For example, state 206 takes the request's flash parameter and state 217 the resolution
        // size parameter.
        mStateParamIdDepot.put(204, RulePathParam.PARAM_ID_SWITCH_CAMERA.getName());
        mStateParamIdDepot.put(203, RulePathParam.PARAM_ID_CAMERA_FACING.getName());
        mStateParamIdDepot.put(205, RulePathParam.PARAM_ID_SHOOTING_SELECT.getName());
        mStateParamIdDepot.put(212, RulePathParam.PARAM_ID_ANGLE.getName());
        mStateParamIdDepot.put(206, RulePathParam.PARAM_ID_FLASH.getName());
        mStateParamIdDepot.put(207, RulePathParam.PARAM_ID_TIMER.getName());
        mStateParamIdDepot.put(210, RulePathParam.PARAM_ID_RESOLUTION.getName());
        mStateParamIdDepot.put(217, RulePathParam.PARAM_ID_RESOLUTION_SIZE.getName());
        mStateParamIdDepot.put(211, RulePathParam.PARAM_ID_ZOOM.getName());
    }

    private ActionStateSet() {
        // Nothing
    }

    public static void loadParams(Bundle param) {
        storeParams(param);
    }

    /**
     * Builds the front list and the back list joined by "+", each followed by fixed aspect-ratio
     * tokens, then removes every space, so a list like "a, b" is sent as "a,b".
     */
    private static void actionCheckInfo() {
        CharSequence frontCameraList = CameraExecutorResolution.getFrontPictureResolutionList();
        CharSequence rearCameraList = CameraExecutorResolution.getBackPictureResolutionList();

        String resolutionInfo = frontCameraList + ",16by9,9by16+" + rearCameraList
                + ",16by9,9by16,16by9,9by16,16by9,9by16";

        sendResponse(true, null, resolutionInfo.replace(" ", ""));
    }
    
    /**
     * Answers with plus-separated sections: rear modes, front modes, then optional
     * InitShootingMode, Ver and PERMISSION_DENIED entries. For example, rear "A:true", front
     * "A:true" and version 1.2 give "A:true+A:true+Ver:1_2".
     */
    private static void actionCheckMode(Context context) {
        StringBuilder modeInfo = new StringBuilder();
        modeInfo.append(getShootingModeList(context, CameraShootingMode.getOrderString(context), true));
        String additionalModeList = getShootingModeList(context, CameraShootingMode.getMoreOrderString(context), true);
        // The additional list is appended only when it is non-empty, so no stray comma appears.
        if (!additionalModeList.isEmpty()) {
            modeInfo.append(",").append(additionalModeList);
        }
        modeInfo.append("+").append(getShootingModeList(context, CameraShootingMode.getOrderString(context), false));
        additionalModeList = getShootingModeList(context, CameraShootingMode.getMoreOrderString(context), false);
        if (!additionalModeList.isEmpty()) {
            modeInfo.append(",").append(additionalModeList);
        }
        
        // The saved mode is reported only when it is supported on at least one facing; 3 is the
        // fallback passed to loadPreferences when the preference is unset.
        if (isCameraModeSaved(context)) {
            int lastModeId = SharedPreferencesHelper.loadPreferences(context,
                "pref_key_keep_shooting_mode_r_os", 3);
            if (CameraShootingMode.isSupported(lastModeId, true) || CameraShootingMode.isSupported(lastModeId, false)) {
                CharSequence currentMode = CameraShootingMode.getShootingModeNameByModeId(lastModeId).replace(" ", "_");
                modeInfo.append("+").append("InitShootingMode:").append(currentMode);
            }
        }
        
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0L));
            String version = packageInfo.versionName;
            // Dots become underscores, so "1.2.3" is sent as "1_2_3". A missing package only drops
            // this section.
            modeInfo.append("+").append("Ver:").append(version.replace('.', '_'));
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Unable to get the camera version");
        }

        // The full check-mode action id follows the marker.
        if (!PermissionUtils.hasPermissions(context, PermissionUtils.getRequiredPermissions(context))) {
            modeInfo.append("+").append("PERMISSION_DENIED:").append(ActionId.ACTION_CHECK_MODE.getActionId());
        }

        sendResponse(true, null, modeInfo.toString());
    }

    /**
     * Each comma-separated entry is split on ':' and read at indexes 0 to 3. Index 0 is the
     * command name, index 1 is checked for rear, index 2 for front, and index 3 gates the whole
     * entry. A listed mode is written as its display name with spaces turned to underscores, plus
     * ":true". For example "SHOOTING_MODE_PRO:true:false:true" appears only in the rear list.
     */
    private static String getShootingModeList(Context context, String shootingModeList, boolean isRear) {
        StringBuilder modeInfo = new StringBuilder();
        String[] shootingModes = shootingModeList.split(",");
        // The multi-window value is read from camera settings only when a camera context is
        // registered; otherwise it counts as 0, the normal window.
        int multiWindowMode = mCameraContext != null ? mCameraContext.getCameraSettings()
                .get(CameraSettings.Key.MULTI_WINDOW_MODE) : 0;
        for (String shootingModeString : shootingModes) {
            String[] shootingMode = shootingModeString.split(":");
            // An empty input string splits into one empty entry, which the empty-name check below
            // skips, so the result is an empty string.
            if (shootingMode.length == 0) {
                continue;
            }

            // Outside of the normal window, only the pro mode is listed
            if (shootingMode[0] == null || shootingMode[0].isEmpty() || ((multiWindowMode != 0 || mIsPopupWindowEnabled || Util
                    .isDexDesktopMode(context) || (mCurrentActivity == null && Util.isDexMode(context))) && CommandId.valueOf(shootingMode[0]) != CommandId.SHOOTING_MODE_PRO)) {
                continue;
            }

            if (Boolean.parseBoolean(shootingMode[3])) {
                if (isRear) {
                    if (Boolean.parseBoolean(shootingMode[1])) {
                        // A comma is added only between entries, never before the first.
                        if (!modeInfo.isEmpty()) {
                            modeInfo.append(",");
                        }
                        CharSequence modeName = CameraShootingMode.getShootingModeNameByModeId(CameraShootingMode
                                .getId(CommandId.valueOf(shootingMode[0]), true)).replace(" ", "_");
                        modeInfo.append(modeName).append(":").append(true);
                    }
                } else {
                    if (Boolean.parseBoolean(shootingMode[2])) {
                        if (!modeInfo.isEmpty()) {
                            modeInfo.append(",");
                        }
                        CharSequence modeName = CameraShootingMode.getShootingModeNameByModeId(CameraShootingMode
                                .getId(CommandId.valueOf(shootingMode[0]), false)).replace(" ", "_");
                        modeInfo.append(modeName).append(":").append(true);
                    }
                }
            }

        }
        return modeInfo.toString();
    }

    /**
     * Each builder passes a fixed id sequence to makeActionList, where -1 fills the capture slot
     * when isCapture is false and is then dropped. For example, actionMode(true) queues 200, 203,
     * 205 and actionMode(false) queues 200, 203; state 203 is dropped when the request gives no
     * facing.
     */
    private static void actionMode(boolean isCapture) {
        makeActionList(Arrays.asList(
                200,
                203,
                isCapture ? 205 : -1)); // If capture is needed, define its state
    }

    private static void actionZoom(boolean isCapture) {
        makeActionList(Arrays.asList(
                200,
                203, // Zoom selection is come after facing selection
                211,
                isCapture ? 205 : -1)); // If capture is needed, define its state
    }

    /**
     * Size state 217 is queued before 210, and each is dropped when its parameter is missing. A
     * request with neither queues only 200 plus the optional facing and capture states.
     */
    private static void actionResolution(boolean isCapture) {
        makeActionList(Arrays.asList(
                200,
                203, // Resolution selection is come after facing selection
                217,
                210,
                isCapture ? 205 : -1)); // If capture is needed, define its state
    }

    private static void actionFlash(boolean isCapture) {
        makeActionList(Arrays.asList(
                200,
                203, // Flash selection is come after facing selection
                206,
                isCapture ? 205 : -1)); // If capture is needed, define its state
    }

    private static void actionTimer(boolean isCapture) {
        makeActionList(Arrays.asList(
                200,
                203, // Timer selection is come after facing selection
                207,
                isCapture ? 205 : -1)); // If capture is needed, define its state
    }

    private static void actionAngle(boolean isCapture) {
        makeActionList(Arrays.asList(
                200,
                203, // Angle selection is come after facing selection
                212,
                isCapture ? 205 : -1)); // If capture is needed, define its state
    }

    /**
     * Switching camera uses state 204 instead of facing state 203. makeActionList never drops 204
     * for a missing parameter.
     */
    private static void actionCamera(boolean isCapture) {
        makeActionList(Arrays.asList(
                200,
                204,
                isCapture ? 205 : -1)); // If capture is needed, define its state
    }

    /**
     * These single-state actions carry an empty parameter list, because their ids are neither 200
     * nor in mStateParamIdDepot.
     */
    private static void actionUpdateThumbnail() {
        makeActionList(Collections.singletonList(106));
    }
     
    private static void actionQuickView() {
        makeActionList(Collections.singletonList(105));
    }

    private static void actionShowSetting() {
        makeActionList(Collections.singletonList(102));
    }

    /**
     * When QR detection is supported, the success response is sent right after the activity is
     * started, without waiting for it. Otherwise the failure carries NLG error 10 as "<setting
     * value name>_<attr name>_<attr value>".
     */
    private static void actionQrScanner(Context context) {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_QR_CODE_DETECTION)) {
            launchQrActivity(context);
            sendResponse(true, null, null);
        } else {
            NlgIdMap.ParamAttr attr = NlgErrorHelper.getNlgError(10);
            String nlgParam = NlgIdMap.NlgId.NLG_STRING_SETTING_VALUE.getName() + "_" + attr.getAttrName() + "_" + attr
                    .getAttrValue();
            sendResponse(false, nlgParam, null);
        }
    }

    /**
     * This public method and the ones after it only forward to private helpers, which makes those
     * helpers reachable from other classes.
     */
    public static void runActionMaker(Context context, String actionId, ActionMaker maker) {
        updateAndLaunch(context, actionId, maker);
    }

    public static void logActionParams(HashMap<String, List<String>> params) {
        printActionParams(params);
    }

    public static Boolean isNightModeOffIn(HashMap<String, List<String>> params) {
        return parseNightModeOff(params);
    }

    public static Boolean isHighResolutionOffIn(HashMap<String, List<String>> params) {
        return parseHighResolutionOff(params);
    }

    public static Boolean isQrScannerModeIn(HashMap<String, List<String>> params) {
        return parseQrScannerMode(params);
    }

    public static Integer getContinuousShotCountIn(HashMap<String, List<String>> params) {
        return parseContinuousShotCount(params);
    }

    public static Boolean isMotionPhotoOffIn(HashMap<String, List<String>> params) {
        return parseMotionPhotoOff(params);
    }

    public static void completeResponse(JSONArray result, i2.b responseCallback) {
        handleResponse(result, responseCallback);
    }

    public static void addActionParam(List<ActionParam> actionParams, String key, List<String> value) {
        addParam(actionParams, key, value);
    }

    public static void collectStateParams(int stateId, ArrayList<ActionParam> stateParams,
            HashMap<String, List<String>> params) {
        addStateParamValue(stateId, stateParams, params);
    }

    /**
     * Each constant's full id is the capsule prefix, a '.', and its suffix, for example
     * "viv.galaxyrawApp.action.check.mode". updateAndLaunch reads the capture flag from the
     * ".capture" text in that id.
     */
    public enum ActionId {
        ACTION_CHANGE_MODE("action.change.mode"),
        ACTION_CHANGE_CAMERA("action.change.camera"),
        ACTION_CHANGE_FLASH("action.change.flash"),
        ACTION_CHANGE_TIMER("action.change.timer"),

        ACTION_CAPTURE_MODE("action.capture.mode"),
        ACTION_CAPTURE_MODE_MULTIDEEPLINK("action.capture.mode.multideeplink"),
        ACTION_CAPTURE_CAMERA("action.capture.camera"),
        ACTION_CAPTURE_TIMER("action.capture.timer"),
        ACTION_CAPTURE_FLASH("action.capture.flash"),

        ACTION_SHOW_SETTING("action.show.setting"),
        ACTION_QR_SCANNER("action.qr.scanner"),
        ACTION_CHECK_MODE("action.check.mode"),
        ACTION_CHECK_INFO("action.check.info"),

        ACTION_CHANGE_ZOOM("action.change.zoom"),
        ACTION_CAPTURE_ZOOM("action.capture.zoom"),
        ACTION_CHANGE_RESOLUTION("action.change.resolution"),
        ACTION_CAPTURE_RESOLUTION("action.capture.resolution"),

        ACTION_CHANGE_ANGLE("action.change.angle"),
        ACTION_CAPTURE_ANGLE("action.capture.angle"),
        ACTION_GOTO_QUICK_VIEW("action.goto.quick_view"),
        ACTION_UPDATE_THUMBNAIL("action.update.thumbnail"),
        ;

        private final String actionId;
        private final String capsuleId = "viv.galaxyrawApp";

        ActionId(String actionId) {
            this.actionId = actionId;
        }

        public String getActionId() {
            return capsuleId + '.' + actionId;
        }
    }

    /**
     * One queued step: a state id and the parameters it needs. The list is null for the 101 prefix
     * state and may be empty for others.
     */
    public static class ActionState {
        private final int id;
        private final List<ActionParam> param;

        public ActionState(int id, List<ActionParam> param) {
            this.id = id;
            this.param = param;
        }

        public int getId() {
            return this.id;
        }

        public List<ActionParam> getParam() {
            return this.param;
        }
    }

    /**
     * A single name/value pair; only the first value of each request parameter list is kept.
     */
    public static class ActionParam {
        private final String name;
        private final String value;

        public ActionParam(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return this.name;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * initialize registers this handler for every action id. It stores the callback before running
     * the action, so a response sent during runAction reaches this request.
     */
    private static final i2.a_2 mBixbyActionHandler = new i2.a_2() {
        @Override public void executeAction(Context context, String actionId, Bundle param, i2.b result) {
            synchronized (mResponseCallbackLock) {
                setResponseCallback(result);
            }
            runAction(context, actionId, param);
        }
    };

    /**
     * An id that already has a handler is skipped, so calling initialize again does not replace an
     * earlier registration.
     */
    public static void initialize(Context context) {
        Log.i(TAG, "initialize ActionStateSet");
        h2.b.c(context);
        for (ActionId actionId : ActionId.values()) {
            h2.b.a();
            String id = actionId.getActionId();
            if (TextUtils.isEmpty(id) || mBixbyActionHandler == null) {
                throw new IllegalArgumentException("Action handler is NULL. pass valid app action handler implementation.");
            }
            // Register the handler with the capsule provider and wake a request waiting for this action
            Object handlerLock = CapsuleProvider.k;
            synchronized (handlerLock) {
                HashMap handlers = CapsuleProvider.h;
                if (handlers.get(id) == null) {
                    handlers.put(id, mBixbyActionHandler);
                    String pendingActionId = CapsuleProvider.l;
                    if (pendingActionId != null && pendingActionId.equals(id)) {
                        Log.i("CapsuleProvider_1.0.25", "handler added: " + id);
                        handlerLock.notify();
                    }
                }
            }
        }
    }

    /**
     * An unset preference reads as 0 and gives false; only the value 1, with no popup window,
     * gives true.
     */
    private static boolean isCameraModeSaved(Context context) {
        return SharedPreferencesHelper.loadPreferences(context, CameraSettings.Key.KEEP_CAMERA_MODE.getPreferenceKey(),
                0) == 1 && !mIsPopupWindowEnabled;
    }

    /**
     * Exposed so other code can synchronize on the same lock that guards setting and reading
     * mResponseCallback.
     */
    public static Object getResponseCallbackLock() {
        return mResponseCallbackLock;
    }

    public static synchronized void clear() {
        mStateIDSet.clear();
    }

    /**
     * Removes the head of the queue so the next state becomes first; on an empty queue it does
     * nothing.
     */
    public static synchronized void completeState() {
        Log.i(TAG, "completeState");
        if (!mStateIDSet.isEmpty()) {
            try {
                mStateIDSet.remove();
            } catch (NoSuchElementException e) {
                // Nothing
            }
        }
    }

    /**
     * Only the first element of value is stored, so value must hold at least one element.
     */
    private static void addParam(List<ActionParam> actionParams, String action_param, List<String> value) {
        ActionParam actionParam = new ActionParam(action_param, value.get(0));
        actionParams.add(actionParam);
    }

    /**
     * State 200 always adds one mode-name parameter: an empty value when the request lacks it,
     * otherwise the first value with underscores turned to spaces, so "Slow_motion" becomes "Slow
     * motion". States listed in mStateParamIdDepot are handled only when the request has their
     * key.
     */
    private static void addStateParamValue(int stateId, List<ActionParam> stateParams, HashMap<String, List<String>> params) {
        if (stateId == 200) {
            RulePathParam mode = RulePathParam.PARAM_ID_MODE_NAME;
            List<String> value = params.get(mode.getName());
            String actionParamValue = (value == null) ? "" : value.get(0).replace("_", " ");
            ActionParam actionParam = new ActionParam(mode.getName(), actionParamValue);
            stateParams.add(actionParam);
        } else if (mStateParamIdDepot.containsKey(stateId)) {
            String param = mStateParamIdDepot.get(stateId);
            Optional.ofNullable(params.get(param))
                    .ifPresent(new ActionDispatchConsumer(1, stateParams, param));
        }
    }

    public static void setResponseCallback(i2.b responseCallback) {
        mResponseCallback = responseCallback;
    }

    /**
     * Returns a new list on each call, which stays empty when no request parameters are stored.
     */
    private static List<ActionParam> getActionParam(int stateId) {
        List<ActionParam> stateParams = new ArrayList<>();
        Optional.ofNullable(mParamList)
                .ifPresent((HashMap<String, List<String>> params) -> addStateParamValue(stateId, stateParams, params));
        return stateParams;
    }

    /**
     * Rebuilds the queue for one action, so unfinished states from an earlier action are
     * discarded. For example, actionResolution(true) from a screen matching state 103, with a
     * facing but no resolution parameters, queues 101, 200, 203, 205.
     */
    private static void makeActionList(List<Integer> stateIds) {
        mStateIDSet.clear();
        StringBuilder id = new StringBuilder("[");

        // States 103 and 104 need state 101 first
        if (mCurrentActivity != null && (mCurrentActivity.equals(RulePathState.getStateName(103))
                || mCurrentActivity.equals(RulePathState.getStateName(104)))) {
            mStateIDSet.add(new ActionState(101, null));
            id.append(" ").append(101);
        }

        for (int stateId : stateIds) {
            if (stateId == -1) {
                continue;
            }

            // Resolution selection needs a resolution value. If it does not exist, skip it.
            if ((stateId == 210 || stateId == 217) &&
                    getActionParam(stateId).isEmpty()) continue;

            // If facing value does not exists, skip it.
            if (stateId == 203 &&
                    getActionParam(stateId).isEmpty()) continue;
            
            mStateIDSet.add(new ActionState(stateId, getActionParam(stateId)));
            id.append(" ").append(stateId);
        }

        // With those states the log reads "action ids : [ 101 200 203 205 ]".
        Log.d(TAG, "action ids : " + id.append(" ]"));
    }

    /**
     * Returns 0 when no parameters are stored. A stored value must parse as an int, for example
     * ["3"] gives 3, and a non-numeric value throws NumberFormatException.
     */
    public static int getContinuousShotCount() {
        return Optional.ofNullable(mParamList)
                .map((params) -> parseContinuousShotCount(params))
                .orElse(0);
    }

    /**
     * This reader and the flag readers below return false when no parameters are stored. Their
     * parsers are true only when the first value equals "true", ignoring case.
     */
    public static boolean isHighResolutionOff() {
        return Optional.ofNullable(mParamList)
                .map((params) -> parseHighResolutionOff(params))
                .orElse(false);
    }


    public static boolean isNightModeOff() {
        return Optional.ofNullable(mParamList)
                .map((params) -> parseNightModeOff(params))
                .orElse(false);
    }

    private static boolean isQrScannerMode() {
        return Optional.ofNullable(mParamList)
                .map((params) -> parseQrScannerMode(params))
                .orElse(false);
    }

    public static boolean isMotionPhotoOff() {
        return Optional.ofNullable(mParamList)
                .map((params) -> parseMotionPhotoOff(params))
                .orElse(false);
    }

    private static Integer parseContinuousShotCount(HashMap<String, List<String>> params) {
        List<String> count = params.get(RulePathParam.PARAM_ID_CONTINUOUS_SHOT.getName());
        return (count != null) ? Integer.parseInt(count.get(0)) : 0;
    }
    private static Boolean parseHighResolutionOff(HashMap<String, List<String>> params) {
        List<String> offParam = params.get(RulePathParam.PARAM_ID_HIGH_RESOLUTION_OFF.getName());
        return (offParam != null && Boolean.parseBoolean(offParam.get(0)));
    }
    
    private static Boolean parseNightModeOff(HashMap<String, List<String>> params) {
        List<String> offParam = params.get(RulePathParam.PARAM_ID_NIGHT_MODE_OFF.getName());
        return (offParam != null && Boolean.parseBoolean(offParam.get(0)));
    }

    private static Boolean parseQrScannerMode(HashMap<String, List<String>> params) {
        List<String> qrScannerParam = params.get(RulePathParam.PARAM_ID_MODE_QR_SCANNER.getName());
        return (qrScannerParam != null && Boolean.parseBoolean(qrScannerParam.get(0)));
    }

    private static Boolean parseMotionPhotoOff(HashMap<String, List<String>> params) {
        List<String> offParam = params.get(RulePathParam.PARAM_ID_MOTION_PHOTO_OFF.getName());
        return (offParam != null && Boolean.parseBoolean(offParam.get(0)));
    }

    private static void printActionParams(HashMap<String, List<String>> params) {
        Log.d(TAG, "Action Parameters : " + params);
    }

    /**
     * Overwrites mParamList with the bundle's "params" map even when that map is absent, so a
     * request without parameters clears those of the previous request.
     */
    private static void storeParams(Bundle param) {
        Optional.ofNullable(mParamList = param.getSerializable("params", HashMap.class))
                .ifPresent((HashMap<String, List<String>> value) -> printActionParams(value));
    }

    /**
     * The maker fills the queue before any launch, so the camera finds its states when it runs.
     * Check mode, check info and the QR scanner respond directly and never launch. With a current
     * activity, the execute action is broadcast inside the app (ActionBroadcaster) instead of a new
     * launch.
     */
    private static void updateAndLaunch(Context context, String actionId, ActionMaker maker) {
        // For example, "viv.galaxyrawApp.action.capture.timer" gives true and
        // "viv.galaxyrawApp.action.change.timer" gives false.
        boolean isCapture = (actionId.contains(".capture")) || actionId.contains(".create");
        maker.update(context, isCapture);
        if (!actionId.equals(ActionId.ACTION_CHECK_MODE.getActionId()) && !actionId.equals(ActionId.ACTION_CHECK_INFO.getActionId()) && !actionId.equals(ActionId.ACTION_QR_SCANNER.getActionId())) {
            if (mCurrentActivity != null) {
                ActionBroadcaster.send(context, "camera.action.EXECUTE_BIXBY");
            } else {
                launchCameraActivity(context);
            }
        }
    }

    /**
     * The callback is cast to j2.c, so any other implementation throws ClassCastException. Under
     * its lock, the status 0 and the JSON text are written once, only while both checked flags are
     * false, followed by a notify on that lock. The stored callback is then cleared, so later
     * sendResponse calls deliver nothing until a new request sets one.
     */
    private static void handleResponse(JSONArray result, i2.b responseCallback) {
        String result_desc = result.toString();
        j2.c callback = (j2.c) responseCallback;
        Log.i("CapsuleProvider_1.0.25", "onComplete()");
        Object callbackLock = callback.d.c;
        synchronized (callbackLock) {
            if (!callback.c && !callback.b) {
                Log.i("CapsuleProvider_1.0.25", "Action Execution Success");
                callback.a.putInt("status_code", 0);
                callback.a.putString("result", result_desc);
                callback.b = true;
                callback.d.c.notify();
            }
        }
        mResponseCallback = null;
        Log.i(TAG, "action result : " + result);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context, and SINGLE_TOP with
     * CLEAR_TOP hands the intent to a running instance instead of stacking another. A missing
     * activity is only logged, and no response is sent from here.
     */
    public static void launchCameraActivity(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(context, "com.samsung.android.app.galaxyraw.GalaxyRaw");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from-bixby", true);
        intent.putExtra("isSecure", Util.isSecureKeyguardLocked(context));
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "Activity is not found");
        }
    }

    /**
     * CLEAR_TASK with NEW_TASK starts the scanner in a fresh task; unlike the camera launch, it
     * adds no launcher category.
     */
    private static void launchQrActivity(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(context, "com.sec.android.app.camera.QrScannerActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from-bixby", true);
        intent.putExtra("isSecure", Util.isSecureKeyguardLocked(context));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "launchQrActivity: Activity is not found");
        }
    }

    /**
     * Builds the NLG parameter from the state's NLG type; for example, type 3 gives "<state
     * name>_<attr name>_<attr value>". Success means only nlgError 0, and sendResponse drops the
     * parameter on success.
     */
    public static void sendResponseWithNLG(int stateId, int nlgError, int shootingType) {
        Log.i(TAG, "sendResponseWithNLG, stateId = " + stateId + ", nlgError = " + nlgError + ", shootingSelect = " + shootingType);

        String nlgParamName = null;
        NlgIdMap.ParamAttr paramAttr = null;

        switch (RulePathState.getNlgType(stateId)) {
            case 1:
                nlgParamName = NlgIdMap.NlgId.NLG_STRING_MODE.getName();
                paramAttr = NlgErrorHelper.getNlgError(nlgError);
                break;

            case 3:
                nlgParamName = RulePathState.getStateName(stateId);
                paramAttr = NlgErrorHelper.getNlgError(nlgError);
                break;

            // Type 5 gets a parameter only for errors 7 and 12, choosing video or picture by
            // shooting type. Any other error leaves the name null, so the response has no NLG
            // parameter.
            case 5:
                if (nlgError == 7 || nlgError == 12) {
                    if (shootingType == Integer.parseInt(RulePathParam.PARAM_VALUE_SHOOTING_SELECT_VIDEO.getName()) || shootingType == Integer
                            .parseInt(RulePathParam.PARAM_VALUE_SHOOTING_SELECT_VIDEO_NO_ANIMATION.getName())) {
                        nlgParamName = NlgIdMap.NlgId.NLG_STRING_SHOOTING_VIDEO.getName();
                    } else {
                        nlgParamName = NlgIdMap.NlgId.NLG_STRING_SHOOTING_PICTURE.getName();
                    }
                    paramAttr = NlgErrorHelper.getNlgError(nlgError);
                }
                break;

            default:
                if (nlgError == 7 || nlgError == 10) {
                    nlgParamName = NlgIdMap.NlgId.NLG_STRING_CURRENT_MODE.getName();
                } else if (nlgError == 11) {
                    nlgParamName = NlgIdMap.NlgId.NLG_STRING_FLASH.getName();
                } else {
                    nlgParamName = NlgIdMap.NlgId.NLG_STRING_SETTING_VALUE.getName();
                }
                paramAttr = NlgErrorHelper.getNlgError(nlgError);
                break;
        }
        boolean isSuccessed = (nlgError == 0);
        // Without both parts, the bare name is sent, and it may be null.
        String nlgParam = (nlgParamName != null && paramAttr != null) ? nlgParamName + "_" + paramAttr.getAttrName() + "_" + paramAttr.getAttrValue() : nlgParamName;
        sendResponse(isSuccessed, nlgParam, null);
    }

    /**
     * Wraps a single JSON object in an array. org.json's put with a null value removes the key, so
     * a null description or NLG parameter is simply absent.
     */
    public static synchronized void sendResponse(boolean result, String nlgParam, String resultDescription) {
        JSONArray resultArray = new JSONArray();
        JSONObject resultObject = new JSONObject();

        try {
            if (result) {
                resultObject.put(RESULT_STATUS, RESULT_TRUE);
            } else {
                resultObject.put(RESULT_STATUS, RESULT_FALSE);
                resultObject.put(RESULT_NLG_PARAM, nlgParam);
            }
            resultObject.put(RESULT_DESCRIPTION, resultDescription);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }

        resultArray.put(resultObject);
        // Nothing is sent when no callback is stored, for instance after handleResponse has
        // cleared it.
        synchronized (mResponseCallbackLock) {
            Optional.ofNullable(mResponseCallback).ifPresent(new ExecutorResultConsumer(resultArray, 1));
        }
    }

    /**
     * Reads the head without removing it, and returns null on an empty queue instead of throwing.
     */
    public static synchronized ActionState getFirstActionState() {
        return (!mStateIDSet.isEmpty()) ? mStateIDSet.element() : null;
    }

    /**
     * True when exactly one state remains, so the head is the final step; false for an empty
     * queue.
     */
    public static boolean isLastState() {
        return mStateIDSet.size() == 1;
    }

    public static String getCurrentActivity() {
        return mCurrentActivity;
    }

    public static boolean isMultiDeeplink() {
        return mIsMultiDeeplink;
    }

    public static void resetPopupWindowEnable() {
        setPopupWindowEnable(false);
    }

    /**
     * Logs only on a real change. The flag affects check-mode listings and isCameraModeSaved.
     */
    public static void setPopupWindowEnable(boolean enable) {
        if (mIsPopupWindowEnabled != enable) {
            Log.v(TAG, "setPopupWindowEnable : " + enable);
            mIsPopupWindowEnabled = enable;
        }
    }

    /**
     * Also stores the camera context that getShootingModeList uses to read the multi-window
     * setting. A null name makes later actions launch the activity instead of broadcasting.
     */
    public static void setCurrentActivity(CameraContext context, String currentActivity) {
        Log.v(TAG, "setCurrentActivity : " + currentActivity);
        mCameraContext = context;
        mCurrentActivity = currentActivity;
    }

    public static void qrScannerAction(Context context) {
        actionQrScanner(context);
    }

    public static void checkInfoAction() {
        actionCheckInfo();
    }

    public static void checkModeAction(Context context) {
        actionCheckMode(context);
    }

    public static void timerAction(boolean isCapture) {
        actionTimer(isCapture);
    }

    public static void zoomAction(boolean isCapture) {
        actionZoom(isCapture);
    }

    public static void resolutionAction(boolean isCapture) {
        actionResolution(isCapture);
    }

    public static void cameraAction(boolean isCapture) {
        actionCamera(isCapture);
    }

    public static void flashAction(boolean isCapture) {
        actionFlash(isCapture);
    }

    public static void showSettingAction() {
        actionShowSetting();
    }

    public static void quickViewAction() {
        actionQuickView();
    }

    public static void updateThumbnailAction() {
        actionUpdateThumbnail();
    }

    public static void angleAction(boolean isCapture) {
        actionAngle(isCapture);
    }

    public static void modeAction(boolean isCapture) {
        actionMode(isCapture);
    }

    /**
     * Synchronized on the class, so concurrent requests run their makers one at a time. When the
     * stored parameters ask for QR mode, the id becomes the QR scanner id whatever action was
     * requested.
     */
    public static synchronized void runAction(Context context, String actionId, Bundle param) {
        Log.i(TAG, "runAction, actionId : " + actionId);
        // set params
        Optional.ofNullable(param).ifPresent(new ExecutorCallbackConsumer(2));

        // While the camera is in QR scanner mode, the action is handled as the QR scanner action.
        if (isQrScannerMode()) {
            actionId = ActionId.ACTION_QR_SCANNER.getActionId();
        }
        String targetActionId = actionId;
        mIsMultiDeeplink = targetActionId.equals(ActionId.ACTION_CAPTURE_MODE_MULTIDEEPLINK.getActionId());
        // An unknown id is only logged, so the caller's callback gets no response from here.
        if (mActionMakerMap.containsKey(targetActionId)) {
            Optional.ofNullable(mActionMakerMap.get(targetActionId))
                    .ifPresent(new ActionDispatchConsumer(0, context, targetActionId));
        } else {
            Log.w(TAG, "unknown actionId : " + targetActionId);
        }
    }

    @FunctionalInterface
    public interface ActionMaker {
        void update(Context context, boolean isCapture);
    }
}
