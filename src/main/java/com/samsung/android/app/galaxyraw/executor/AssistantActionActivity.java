/*
 * Turns a camera-launch intent into a parameter map and hands it to ActionStateSet.runAction.
 * onResume picks one of two paths and always finishes the activity afterwards. The voice-assistant
 * path reads the assistant extras and builds a mode, a camera facing, a start type and an optional
 * timer. The open-only path sends only the mode name, plus whatever ActionDispatchConsumer adds
 * from the extras. Both paths store the map in a Bundle under "params" before runAction is called.
 */
package com.samsung.android.app.galaxyraw.executor;

import android.app.Activity;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.samsung.android.app.galaxyraw.util.CameraShootingMode;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

public class AssistantActionActivity extends Activity {
    private static final String TAG = "AssistantActionActivity";

    // About Google
    private final String GOOGLE_MODE_DEFAULT = "SINGLE";

    private final String GOOGLE_MODE_PRO = "MANUAL_MODE";
    private final String GOOGLE_EXTRA_CAMERA_OPEN_ONLY = "com.google.assistant.extra.CAMERA_OPEN_ONLY";
    private final String GOOGLE_EXTRA_TIMER_DURATION_SECONDS =
            "com.google.assistant.extra.TIMER_DURATION_SECONDS";
    private final String GOOGLE_EXTRA_USE_FRONT_CAMERA = "com.google.assistant.extra.USE_FRONT_CAMERA";
    private final String GOOGLE_EXTRA_CAMERA_MODE = "com.google.assistant.extra.CAMERA_MODE";
    private final String DEFAULT_SHOOTING_MODE = "default";
    private final int GOOGLE_DEFAULT_CAPTURE_TIME = 3;
    /**
     * Both keys map to the same id, 3. Any other assistant mode string, including the "default"
     * fallback, is missing here and resolves to -1 in getShootingModeParam.
     */
    private final HashMap<String, Integer> mGoogleShootingModeMap = new HashMap<>() {{
        put(GOOGLE_MODE_DEFAULT, 3);
        put(GOOGLE_MODE_PRO, 3);
    }};

    /**
     * Bundle key under which the serialized parameter map is passed to runAction.
     */
    private final String BUNDLE_ACTION_PARAM = "params";
    private final String PARAM_FOR_PHOTO = "Photo";
    private final String PARAM_FOR_VIDEO = "Video";
    /**
     * Facing and start-type values are sent as strings because every map value is a List<String>.
     */
    private final String CAMERA_FACING_BACK = "0";
    private final String CAMERA_FACING_FRONT = "1";
    private final String PARAM_FOR_CAPTURE = "0";
    private final String PARAM_FOR_RECORDING = "1";

    public AssistantActionActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity has no UI of its own, so finish() runs on every path, including the early
        // returns inside both execute methods.
        if (isVoiceInteractionRoot()) {
            Log.i(TAG, "Google assistant voice(or Gemini) is activated");
            executeVoiceAssistant();
        } else {
            executeCameraOpenOnly();
        }
        finish();
    }
    /**
     * Unlike the voice path, this path still runs the action when extras are null; the map then
     * holds only the mode name.
     */
    private synchronized void executeCameraOpenOnly() {
        Log.d(TAG, "executeCameraOpenOnly");

        String action = getIntent().getAction();
        Bundle extras = getIntent().getExtras();
        Bundle resultExtras = new Bundle();
        HashMap<String, List<String>> resultMap = new HashMap<>();
        String modeStr;

        if (action == null) {
            Log.w(TAG, "action is null. Return.");
            return;
        }

        switch (action) {
            case MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA:
                modeStr = PARAM_FOR_PHOTO;
                break;
            case MediaStore.INTENT_ACTION_VIDEO_CAMERA:
                modeStr = PARAM_FOR_VIDEO;
                break;
            default:
                Log.w(TAG, "Unknown action. Return.");
                return;
        }

        // This entry must be added before the consumer runs, so that both sets of entries end up
        // in the serialized map.
        resultMap.put(RulePathParam.PARAM_ID_MODE_NAME.getName(), List.of(modeStr));

        // The map is passed by reference, so anything the consumer puts into it is included when
        // the map is serialized just below.
        Optional.ofNullable(extras)
                .ifPresent(new ActionDispatchConsumer(2, this, resultMap));

        resultExtras.putSerializable(BUNDLE_ACTION_PARAM, resultMap);
        ActionStateSet.runAction(getApplicationContext(),
                ActionStateSet.ActionId.ACTION_CHANGE_MODE.getActionId(), resultExtras);
    }

    /**
     * Nothing is dispatched when extras are null. handleVoiceAssistant fills the map and bundle
     * created here and then calls runAction itself.
     */
    private synchronized void executeVoiceAssistant() {
        String action = getIntent().getAction();
        Bundle extras = getIntent().getExtras();
        Bundle resultExtras = new Bundle();
        HashMap<String, List<String>> resultMap = new HashMap<>();

        if (action == null) {
            Log.w(TAG, "action is null. Return.");
            return;
        }
        Log.i(TAG, "action : " + action + ", extras : " + extras);

        Optional.ofNullable(extras)
                .ifPresent(bundle -> handleVoiceAssistant(action,
                        resultMap,
                        resultExtras,
                        bundle));
    }

    /**
     * An unknown string gives -1, and -1 is tested with both flag values. If neither test passes,
     * the result is "default", which handleVoiceAssistant then replaces with Photo or Video.
     */
    private String getShootingModeParam(String shootingModeValue) {
        int shootingMode = mGoogleShootingModeMap.getOrDefault(shootingModeValue, -1);

        return CameraShootingMode.isSupported(
                shootingMode, false) ? CameraShootingMode.getShootingModeNameByModeId(
                shootingMode) : CameraShootingMode.isSupported(shootingMode,
                true) ? CameraShootingMode.getShootingModeNameByModeId(
                shootingMode) : DEFAULT_SHOOTING_MODE;
    }

    /**
     * Buckets the seconds into the three timer values: 0–3 gives "2", 4–8 gives "5", and 9 or more
     * gives "10". For example, 3 gives "2", 7 gives "5" and 12 gives "10".
     */
    private String getTimerParam(int timerValue) {
        String timerStr = "2";

        if (timerValue < 9) {
            if (timerValue >= 4) {
                timerStr = "5";
            }
        } else {
            timerStr = "10";
        }
        return timerStr;
    }

    private boolean isTimerSupported(String shootingModeValue) {
        return true;
    }

    /**
     * Package-private, so other classes in this package can call it.
     */
    void putCameraFacing(HashMap<String, List<String>> resultMap, Bundle bundle) {
        String cameraFacing = bundle.getBoolean(GOOGLE_EXTRA_USE_FRONT_CAMERA)
                ? CAMERA_FACING_FRONT : CAMERA_FACING_BACK;

        resultMap.put(RulePathParam.PARAM_ID_CAMERA_FACING.getName(),
                List.of(cameraFacing));
    }

    private void handleVoiceAssistant(String action, HashMap<String, List<String>> resultMap,
            Bundle resultExtras, Bundle bundle) {

        boolean isTimerSupported;

        boolean isCameraOpenOnly = bundle.getBoolean(GOOGLE_EXTRA_CAMERA_OPEN_ONLY, false);
        // When the mode extra is absent, the fallback "default" is not a key in the map, so
        // getShootingModeParam resolves it through id -1.
        String googleCameraMode = bundle.getString(GOOGLE_EXTRA_CAMERA_MODE, DEFAULT_SHOOTING_MODE);
        String shootingMode = getShootingModeParam(googleCameraMode);
        String cameraFacing = bundle.getBoolean(GOOGLE_EXTRA_USE_FRONT_CAMERA)
                ? CAMERA_FACING_FRONT : CAMERA_FACING_BACK;
        String startType = PARAM_FOR_CAPTURE;
        // When the timer extra is absent, the value is 3, not 0. A still-image request without it
        // therefore still takes the timer path, with timer "2" and ACTION_CAPTURE_TIMER.
        int timerValue = bundle.getInt(GOOGLE_EXTRA_TIMER_DURATION_SECONDS,
                GOOGLE_DEFAULT_CAPTURE_TIME);
        String actionId;

        Log.d(TAG, "googleCameraMode : "
                + googleCameraMode
                + ", shootingMode : "
                + shootingMode
                + ", cameraFacing : "
                + cameraFacing
                + ", timerValue : "
                + timerValue
                + ", isCameraOpenOnly : "
                + isCameraOpenOnly);

        switch (action) {
            case MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA: {
                shootingMode = DEFAULT_SHOOTING_MODE.equals(shootingMode)
                        ? PARAM_FOR_PHOTO : shootingMode;
                // An explicit timer of 0 or less turns the timer off, which selects
                // ACTION_CAPTURE_MODE.
                isTimerSupported = (timerValue > 0) && isTimerSupported(googleCameraMode);
                break;
            }

            case MediaStore.INTENT_ACTION_VIDEO_CAMERA: {
                shootingMode = DEFAULT_SHOOTING_MODE.equals(shootingMode)
                        ? PARAM_FOR_VIDEO : shootingMode;
                // Video requests never carry a timer, and they use start type "1" instead of "0".
                isTimerSupported = false;
                startType = PARAM_FOR_RECORDING;
                break;
            }

            default: {
                Log.w(TAG, "Unknown action. Return.");
                return;
            }
        }

        // Open-only requests change the mode without capturing, so the start type and timer are
        // left out.
        if (isCameraOpenOnly) {
            resultMap.put(RulePathParam.PARAM_ID_MODE_NAME.getName(),
                    List.of(shootingMode));
            resultMap.put(RulePathParam.PARAM_ID_CAMERA_FACING.getName(),
                    List.of(cameraFacing));
            actionId = ActionStateSet.ActionId.ACTION_CHANGE_MODE.getActionId();
        } else {
            resultMap.put(RulePathParam.PARAM_ID_MODE_NAME.getName(),
                    List.of(shootingMode));
            resultMap.put(RulePathParam.PARAM_ID_CAMERA_FACING.getName(),
                    List.of(cameraFacing));
            resultMap.put(RulePathParam.PARAM_ID_SHOOTING_SELECT.getName(),
                    List.of(startType));

            if (isTimerSupported) {
                resultMap.put(RulePathParam.PARAM_ID_TIMER.getName(),
                        List.of(getTimerParam(timerValue)));
            }

            // Example: a still image with timer 7 sends timer "5" and ACTION_CAPTURE_TIMER. A
            // still image with timer 0, or any video request, sends ACTION_CAPTURE_MODE.
            actionId = isTimerSupported ? ActionStateSet.ActionId.ACTION_CAPTURE_TIMER.getActionId()
                    : ActionStateSet.ActionId.ACTION_CAPTURE_MODE.getActionId();
        }

        resultExtras.putSerializable(BUNDLE_ACTION_PARAM, resultMap);
        ActionStateSet.runAction(getApplicationContext(), actionId, resultExtras);
    }
}
