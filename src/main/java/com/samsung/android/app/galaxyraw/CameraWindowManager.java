/*
 * Coordinates the camera activity's window with display and configuration changes. The constructor
 * picks a preferred display mode. initialize snapshots the application configuration and
 * subscribes to display-device-type changes. Later configuration callbacks compare densityDpi
 * against that snapshot: a changed density recreates the activity, or sets a deferred flag read by
 * isNeedRecreate when the camera is not running, and any other change is broadcast locally as an
 * orientation update. clear drops the snapshot and any pending pre-draw listener, so the next
 * initialize starts from the current configuration. Other methods set window flags, classify the
 * multi-window mode, pin or release orientation during capture and register system key events.
 */
package com.samsung.android.app.galaxyraw;

import app.camera.config.CameraFeature;
import app.camera.config.CameraSettingFeature;
import app.view.FeatureSupport;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.view.SemWindowManager;

import java.util.ArrayList;
import java.util.List;

class CameraWindowManager implements ViewTreeObserver.OnPreDrawListener,
        CameraContext.ChangeDisplayDeviceTypeListener {
    private static final int EXTENSION_FLAG_RESUME_WHEN_FOLDED = 1 << 25;
    private static final int LOADING_TASK_LIMIT = 15;
    private static final int DELAY_TIME_TO_CHANGE_LAYOUT = 50;

    private static final String TAG = "CameraWindowManager";

    private GalaxyRaw mCameraContext;
    private MainLayout mMainLayout;
    /**
     * Guards against adding the pre-draw listener twice; it is set only when a ViewTreeObserver
     * was obtained.
     */
    private boolean mIsPreDrawListenerRegistered = false;
    private boolean mIsMultiWindowModeChanged = false;
    /**
     * Set when a recreate is requested while the camera is not running, and read by isNeedRecreate
     * so the caller can recreate later.
     */
    private boolean mIsNeedRecreate = false;
    /**
     * Baseline configuration whose densityDpi later configurations are compared with; null until
     * initialize or the first configuration change, and null again after clear.
     */
    private Configuration mConfiguration = null;

    public CameraWindowManager(GalaxyRaw cameraContext, MainLayout mainLayout) {
        mCameraContext = cameraContext;
        mMainLayout = mainLayout;

        updatePreferredDisplayMode();
    }

    /**
     * Keeps only the modes whose physical resolution equals the current mode's, so picking among
     * them changes refresh rate but not resolution. For example, with a current 1080x2340 mode, a
     * 1440x3120 mode is dropped.
     */
    private ArrayList<Display.Mode> getAvailableDisplayMode() {
        Display display = mCameraContext.getDisplay();
        Display.Mode mode = display.getMode();
        Display.Mode[] supportedModes = display.getSupportedModes();
        ArrayList<Display.Mode> availableModes = new ArrayList<>();
        for (Display.Mode displayMode : supportedModes) {
            if (mode.getPhysicalWidth() == displayMode.getPhysicalWidth() &&
                    mode.getPhysicalHeight() == displayMode.getPhysicalHeight()) {
                availableModes.add(displayMode);
            }
        }
        return availableModes;
    }

    private boolean isFreeform() {
        ActivityManager am = (ActivityManager)mCameraContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Only the first LOADING_TASK_LIMIT running tasks are scanned; if this activity's task is
        // not among them, it counts as not freeform.
        List<ActivityManager.RunningTaskInfo> info = am.getRunningTasks(LOADING_TASK_LIMIT);
        final int taskId = mCameraContext.getActivity().getTaskId();

        for (ActivityManager.RunningTaskInfo taskInfo : info) {
            if (taskInfo.taskId == taskId) {
                return taskInfo.isFreeform();
            }
        }
        return false;
    }

    /**
     * Returns true only on multi-fold devices while a display-device-type change is pending,
     * because main and cover screens differ in density and that change is expected.
     */
    private boolean isIgnoreDensityDpiChange() {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_FOLD) &&
                mCameraContext.isChangeDisplayDeviceTypeRequested()) {
            Log.w(TAG, "isIgnoreDensityDpiChange : Skip because it is different densityDpi" +
                    " main/cover screen");
            return true;
        }
        return false;
    }

    /**
     * For each key code, either registers it with the flag for this activity's component through
     * SemWindowManager or unregisters it; the flag is used only when registering.
     */
    private void dispatchSystemKeyEvent(boolean isRequest, int flag, Integer... keyEvent) {
        for (int key : keyEvent) {
            if (isRequest) {
                SemWindowManager.getInstance()
                        .registerSystemKeyEvent(key, mCameraContext.getComponentName(), flag);
            } else {
                SemWindowManager.getInstance()
                        .unregisterSystemKeyEvent(key, mCameraContext.getComponentName());
            }
        }
    }

    /**
     * Recreating while not running is deferred: the flag is set and isNeedRecreate then reports
     * true.
     */
    private void recreateCamera() {
        if (mCameraContext.isRunning()) {
            mCameraContext.recreate();
        } else {
            mIsNeedRecreate = true;
        }
    }

    /**
     * The flag is cleared only when an observer was obtained, mirroring registerPreDrawListener.
     */
    private void unregisterPreDrawListener() {
        ViewTreeObserver vto = mMainLayout.getViewTreeObserver();
        if (vto != null) {
            mIsPreDrawListenerRegistered = false;
            vto.removeOnPreDrawListener(this);
        }
    }

    private void updatePreferredDisplayMode() {
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_DISPLAY_FRAME_RATE)) {
            return;
        }

        Window window = mCameraContext.getWindow();
        if (window.getAttributes() == null) {
            return;
        }

        ArrayList<Display.Mode> availableModes = getAvailableDisplayMode();

        Display.Mode preferredDisplayMode = null;

        // The match uses the floor of the refresh rate, so a 60.0 Hz mode matches a configured 60,
        // but a 59.94 Hz mode (floor 59) does not; the first matching mode wins.
        for (Display.Mode mode : availableModes) {
            /* Ex, if device support 60hz,120hz and active camera app frame rate is 60hz,
               set preferred frame rate to 60hz only
            */
            if (Math.floor(mode.getRefreshRate()) ==
                    FeatureSupport.getInteger(CameraSettingFeature.DISPLAY_FRAME_RATE_IN_HZ)) {
                preferredDisplayMode = mode;
                break;
            }
        }

        // With no matching mode, the window's preferred mode is left untouched.
        if (preferredDisplayMode == null) {
            return;
        }

        Log.i(TAG, "updatePreferredDisplayMode: preferredDisplayMode id: " +
                preferredDisplayMode.getModeId() + ", RefreshRate: " +
                preferredDisplayMode.getRefreshRate());

        // The attributes are fetched, changed and set back, so the window applies the new
        // preferredDisplayModeId.
        WindowManager.LayoutParams params = window.getAttributes();
        params.preferredDisplayModeId = preferredDisplayMode.getModeId();
        window.setAttributes(params);
    }

    public void clear() {
        unregisterPreDrawListener();
        mConfiguration = null;
        Log.v(TAG, "clear");
    }

    /**
     * Returns 3 for desktop mode outside multi-window, 1 for a freeform multi-window task, 2 for
     * any other multi-window mode and 0 otherwise. Desktop mode inside multi-window therefore
     * yields 1 or 2.
     */
    public int getMultiWindowMode() {
        if (Util.isDexDesktopMode(mCameraContext.getContext()) && !mCameraContext.isInMultiWindowMode()) {
            return 3;
        } else if (mCameraContext.isInMultiWindowMode()) {
            return isFreeform() ? 1 : 2;
        } else {
            return 0;
        }
    }

    /**
     * The first call, or the first after clear, stores a copy of the current configuration. Later
     * calls check whether densityDpi moved since that copy.
     */
    public void initialize() {
        if (mConfiguration == null ) {
            mConfiguration = new Configuration(mCameraContext.getApplicationContext().getResources()
                    .getConfiguration());
        } else if (mConfiguration.densityDpi !=
                mCameraContext.getApplicationContext().getResources().getConfiguration().densityDpi) {
            // The density differs from the snapshot, so the layout is hidden and the activity
            // recreated; returning here skips listener registration on this instance.
            Log.w(TAG, "initialize : Camera will be recreated because densityDpi is changed - " +
                    mCameraContext.getActivity());

            mMainLayout.setVisibility(View.INVISIBLE);
            mCameraContext.recreate();
            return;
        }
        mCameraContext.registerChangeDisplayDeviceTypeListener(this);
    }

    public boolean isNeedRecreate(boolean always) {
        boolean isNeedRecreate = mIsNeedRecreate;
        if (isNeedRecreate) {
            Log.v(TAG, "isNeedRecreate : Camera should be recreated : " + mIsNeedRecreate);
            return true;
        }
        return false;
    }

    /**
     * With request set, pins the orientation to the current rotation, but only while capturing,
     * outside mode 3, and only if the orientation is currently sensor-driven. Without request, it
     * returns to sensor orientation. Nothing happens while the camera is not running.
     */
    public void lockCurrentOrientation(boolean request) {
        if (!mCameraContext.isRunning()) {
            return;
        }

        if (request) {
            if (mCameraContext.isCapturing() && (int)mCameraContext.getCameraSettings()
                    .get(CameraSettings.Key.MULTI_WINDOW_MODE) != 3) {
                if (mCameraContext.getRequestedOrientation() ==
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                    // Maps the current display rotation to the fixed orientation that matches it;
                    // for example, ROTATION_90 requests SCREEN_ORIENTATION_LANDSCAPE.
                    switch(mCameraContext.getDisplayRotation()) {
                        case Surface.ROTATION_0:
                            mCameraContext.setRequestedOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            break;
                        case Surface.ROTATION_90:
                            mCameraContext.setRequestedOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            break;
                        case Surface.ROTATION_180:
                            mCameraContext.setRequestedOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                            break;
                        case Surface.ROTATION_270:
                            mCameraContext.setRequestedOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            break;
                    }
                    Log.i(TAG, "setRequestedOrientation : " +
                            mCameraContext.getDisplayRotation());
                }
            }
        } else {
            // The request is made only if a non-sensor orientation is set, avoiding a redundant
            // call.
            if (mCameraContext.getRequestedOrientation() !=
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                mCameraContext.setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                Log.i(TAG, "setRequestedOrientation : SENSOR");
            }
        }
    }

    @Override
    public void onChangeDisplayDeviceTypeRequested() {

    }

    @Override
    public void onChangeDisplayDeviceTypeCompleted() {
        // On multi-fold devices, the baseline is replaced with the configuration after the switch,
        // so the new screen's densityDpi is not later treated as a density change.
        if (FoldUtil.isDeviceTypeMultiFold()) {
            mConfiguration = new Configuration(mCameraContext.getApplicationContext()
                    .getResources().getConfiguration());
            Log.i(TAG, "onChangeDisplayDeviceTypeCompleted : initial configuration = [orientation" +
                    "=" + mConfiguration.orientation +
                    ", sw" + mConfiguration.smallestScreenWidthDp + "dp" +
                    ", w" + mConfiguration.screenWidthDp + "dp" +
                    ", h" + mConfiguration.screenHeightDp + "dp" +
                    ", dpi" + mConfiguration.densityDpi + "dpi" +
                    ", displayDeviceType: " + com.samsung.android.compat.Sem.semDisplayDeviceType(mConfiguration) + "]");
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged : orientation=" + newConfig.orientation +
                ", sw" + newConfig.smallestScreenWidthDp + "dp" +
                ", w" + newConfig.screenWidthDp + "dp" +
                ", h" + newConfig.screenHeightDp + "dp");

        // With no baseline, the current application configuration becomes the baseline, unless
        // mIsMultiWindowModeChanged is set, in which case the change is ignored.
        if (mConfiguration == null) {
            if (mIsMultiWindowModeChanged) {
                return;
            }
            mConfiguration = new Configuration(mCameraContext.getApplicationContext()
                    .getResources().getConfiguration());
        }

        // For example, a 420 dpi baseline and a 480 dpi newConfig lead to hiding and
        // recreateCamera, unless a multi-fold device-type change is pending.
        if (mConfiguration.densityDpi != newConfig.densityDpi) {
            if (isIgnoreDensityDpiChange()) {
                return;
            }
            Log.w(TAG, "onConfigurationChanged : Camera will be recreated because " +
                    "densityDpi is changed - " + mCameraContext.getActivity());
            mMainLayout.setVisibility(View.INVISIBLE);
            recreateCamera();
            return;
        }

        // When density is unchanged, the new orientation is passed on as a local broadcast to
        // listeners of the orientation action.
        CameraLocalBroadcastManager.send(mCameraContext, new Intent(
                "camera.action.CONFIGURATION_ORIENTATION").
                putExtra("orientation", newConfig.orientation));
    }

    /**
     * This is a one-shot listener: it removes itself on the first pre-draw and returns true, so
     * that frame is still drawn.
     */
    @Override
    public boolean onPreDraw() {
        unregisterPreDrawListener();
        return true;
    }

    public void registerPreDrawListener() {
        if (mIsPreDrawListenerRegistered) {
            Log.w(TAG, "registerPreDrawListener - returned because PreDrawListener" +
                    " have already registered");
            return;
        }

        ViewTreeObserver vto = mMainLayout.getViewTreeObserver();
        if (vto != null) {
            mIsPreDrawListenerRegistered = true;
            // Removing before adding keeps at most one registration of this listener on the
            // observer.
            vto.removeOnPreDrawListener(this);
            vto.addOnPreDrawListener(this);
        }
    }

    /**
     * Applies the request or release to the Home and App Switch keys with the same flag value.
     */
    public void requestSystemKeyEvents(boolean isRequest) {
        dispatchSystemKeyEvent(isRequest, 15, KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_APP_SWITCH);
    }

    /**
     * Lets the layout extend under the navigation bar on both the decor view and the main layout,
     * requests seamless rotation, removes the window background and turns off recents screenshots.
     */
    public void setupWindowAttributes() {
        Window window = mCameraContext.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        window.getDecorView().setSystemUiVisibility(window.getDecorView()
                .getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.setNavigationBarContrastEnforced(false); // disable the navigation bar scrim set automatically
        mMainLayout.setSystemUiVisibility(mMainLayout.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        params.rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_SEAMLESS;
        window.setAttributes(params);

        window.setBackgroundDrawable(null);

        // disable thumbnail
        mCameraContext.getActivity().setRecentsScreenshotEnabled(false);
    }

    /**
     * Counterpart to the listener registration in initialize.
     */
    public void unregister() {
        mCameraContext.unregisterChangeDisplayDeviceTypeListener(this);
    }
}
