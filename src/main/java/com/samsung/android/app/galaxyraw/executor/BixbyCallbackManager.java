/*
 * Answers app-state requests with JSON that describes the camera's mode, availability flags,
 * maximum zoom step and app version. It implements the shooting-mode listener so that
 * mCurrentShootingMode follows mode changes, and it reads that field whenever the JSON is built.
 * start() registers the listener and sets up mStateHandler on a background thread, attaching
 * mStateCallback to it. stop() joins that thread before clearing mStateHandler and unregistering,
 * so it must follow start().
 */
package com.samsung.android.app.galaxyraw.executor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;
import com.samsung.android.app.galaxyraw.util.PermissionUtils;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class BixbyCallbackManager implements CameraSettings.ShootingModeChangedListener {
    private static final String TAG = "BixbyCallbackManager";
    private final Context mContext;
    private final CameraContext mCameraContext;
    private final Engine mEngine;
    private final CameraSettings mCameraSettings;

    private Thread mInitBixbyApiThread;
    /**
     * Holds 0 until the first onShootingModeChanged call. It is written by the listener callback
     * and read while the JSON is built.
     */
    private int mCurrentShootingMode;

    private l2.b mStateHandler;
    /**
     * Callback attached to mStateHandler in start() and detached in stop().
     */
    private final l2.a_2 mStateCallback = new l2.a_2() {
        @Override
        public List<String> getUsedPermissionsWhenAppStateRequested() {
            // Camera, audio, media images and media video are always listed. Bluetooth connect is
            // listed only when PermissionUtils.hasPermissions accepts it for this context. Coarse
            // location is listed only when the location-tag preference, defaulting to 0, converts
            // to true.
            List<String> permissions = new ArrayList<>();

            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.RECORD_AUDIO);
            if (PermissionUtils.hasPermissions(mContext, new String[]{Manifest.permission.BLUETOOTH_CONNECT})) {
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
            }
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO);

            if (Util.toBoolean(SharedPreferencesHelper.loadPreferences(
                    mContext,
                    CameraSettings.Key.LOCATION_TAG.getPreferenceKey(),
                    0))) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            return permissions;
        }

        @Override
        public String onAppStateRequested() {
            // Output shape: {"concepts":[{"type":..., "values":[ctx]}],
            // "llmContext":[{"type":"CameraInfo[]", "value":[ctx]}], "llmCapsuleId":...}.
            // getAppContextValue is called once for each array, so each gets its own snapshot.
            JsonObject json = new JsonObject();
            json.addProperty("type", "viv.cameraApp.AppContext");
            json.add("values", getAppContextValue());

            JsonArray concepts = new JsonArray();
            concepts.add(json);

            json = new JsonObject();
            json.addProperty("type", "CameraInfo[]");
            json.add("value", getAppContextValue());

            JsonArray llmContext = new JsonArray();
            llmContext.add(json);

            json = new JsonObject();
            json.add("concepts", concepts);
            json.add("llmContext", llmContext);
            json.addProperty("llmCapsuleId","samsung.cameraApp");

            return json.toString();
        }
    };

    public BixbyCallbackManager(Context context, CameraContext cameraContext,
            Engine engine, CameraSettings cameraSettings) {
        mContext = context;
        mCameraContext = cameraContext;
        mEngine = engine;
        mCameraSettings = cameraSettings;
    }

    /**
     * Returns a one-element array holding a single object. A step whose source is null is skipped
     * by Optional, so its keys are left out of the object.
     */
    private JsonArray getAppContextValue() {
        JsonArray values = new JsonArray();
        JsonObject value = new JsonObject();

        // Check whether the camera activity is present
        value.addProperty("isCameraActivity", mCameraContext != null);

        // Get value about current camera mode
        value.addProperty("mode",
                CameraShootingMode.getShootingModeNameByModeId(
                mCurrentShootingMode).replace(" ", "_"));

        // Get value about current camera state
        Optional.ofNullable(mCameraContext)
                .ifPresent(new ActionDispatchConsumer(3, this, value));

        // Get value about max zoom step
        Optional.ofNullable(mEngine)
                .ifPresent(new BixbyCallbackConsumer(value, 0));

        // Get value about app version
        Optional.ofNullable(mContext)
                .ifPresent(new BixbyCallbackConsumer(value, 1));

        values.add(value);
        return values;
    }

    /**
     * Only flash, capture, shooting-mode-change, facing and opposite-mode values come from live
     * state. Recording, launch-settings and isRecording are always sent as false.
     */
    void addCameraContextValues(JsonObject json, CameraContext cameraContext) {
        // Flash counts as available unless checkFlash returns 11.
        boolean flashAvailable = NlgErrorHelper.checkFlash(
                cameraContext, mCurrentShootingMode) != 11;
        boolean launchSettingsAvailable;
        boolean isRecordingAvailable;
        boolean isCaptureAvailable;
        boolean isChangeShootingModeAvailable;

        isRecordingAvailable = false;
        isCaptureAvailable = cameraContext.isCaptureAvailable();
        isChangeShootingModeAvailable = !mCameraSettings.isKnoxCamera();
        launchSettingsAvailable = false;

        json.addProperty("isUsingFlashAvailable", flashAvailable);

        json.addProperty("isRecordingAvailable", isRecordingAvailable);
        json.addProperty("isCaptureAvailable", isCaptureAvailable);

        json.addProperty("isChangeShootingModeAvailable", isChangeShootingModeAvailable);
        json.addProperty("isLaunchSettingAvailable", launchSettingsAvailable);
        // Facing 1 is reported as the front camera.
        json.addProperty("isFrontCamera", mCameraSettings.getCameraFacing() == 1);
        json.addProperty("isRecording",
                false);
        json.addProperty("oppositeMode",
                CameraShootingMode.getShootingModeNameByModeId(
                mCameraSettings.getShootingModeForSwitchCamera())
                        .replace(" ", "_"));
    }

    /**
     * Integer division truncates, so a maximum zoom level of 10500 gives step 10.
     */
    static void addMaxZoomStep(JsonObject json, Engine engine) {
        Integer step = engine.getMaxZoomLevel() / 1000;
        json.add("getMaxZoomStep", new JsonPrimitive(step));
    }

    /**
     * Dots in versionName become underscores, so "1.2.3" is sent as "1_2_3". If the package lookup
     * fails, the "Ver" key is left out.
     */
    static void addVersionValue(JsonObject json, Context context) {
        try {
            json.addProperty("Ver",
                    context.getPackageManager()
                            .getPackageInfo(context.getPackageName(),
                                    PackageManager.PackageInfoFlags.of(0))
                            .versionName.replace(".", "_"));
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Unable to get the camera version");
        }
    }

    @Override
    public void onShootingModeChanged(int currentMode, int previousMode, boolean isFullSwitched) {
        // Only the new mode is kept; previousMode and isFullSwitched are not used.
        mCurrentShootingMode = currentMode;
    }

    public void start() {
        Log.i(TAG, "start");

        // The listener is registered before the init thread starts, so mode changes are tracked
        // even while setup is still running.
        mCameraSettings.registerShootingModeChangedListener(this);

        mInitBixbyApiThread = new Thread(() -> {
            h2.b.c(mContext);
            mStateHandler = h2.b.b();
            mStateHandler.a = mStateCallback;
        });
        mInitBixbyApiThread.setName("mInitBixbyApiThread");
        mInitBixbyApiThread.start();
    }

    public void stop() {
        Log.i(TAG, "stop");

        try {
            if (mInitBixbyApiThread != null) {
                // Waiting for the init thread ensures mStateHandler has been assigned before it is
                // cleared below. An interrupt during the wait is swallowed.
                mInitBixbyApiThread.join();
                mInitBixbyApiThread = null;
            }
        } catch (InterruptedException e) {
            // ignore
        }
        mStateHandler.a = null;
        mStateHandler = null;

        mCameraSettings.unregisterShootingModeChangedListener(this);
    }
}
