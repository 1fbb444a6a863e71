/*
 * Sets up process-wide state when the app starts, and reports when the app as a whole becomes
 * visible or hidden. onCreate loads device features and records whether the model is unsupported.
 * It then sets up action state, theming, first-launch upgrade work, analytics and the camera
 * cutout setting, and finally registers this instance for activity lifecycle callbacks. From then
 * on onActivityStarted and onActivityStopped keep a count of started activities. A single optional
 * listener is told when that count moves between zero and one.
 */
package com.samsung.android.app.galaxyraw;

import android.app.Activity;
import android.app.Application;
import android.app.SemActivityTaskManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.UserHandle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import app.camera.config.FeatureLoader;
import app.camera.config.UnsupportedModelException;

import com.google.common.base.ActionBroadcaster;
import com.samsung.android.app.galaxyraw.executor.ActionStateSet;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.AppUpgradeUtil;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.Util;

public class CameraApplication extends Application
                               implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "CameraApplication";

    /**
     * Number of started activities minus stopped ones; zero means none of the app's activities is
     * visible.
     */
    private int mCount = 0;

    // Customizable Listener
    private ActivityVisibilityListener mActivityVisibilityListener;

    /**
     * Only one listener is held at a time; registering another replaces the previous one, and
     * unregistering sets it to null.
     */
    public interface ActivityVisibilityListener {

        /**
         * Called when the visibility of the app (GalaxyRaw) is changed.
         *
         * @param visible The new state of the visibility.
         */
        void onVisibilityChanged(boolean visible);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Log.i(TAG, "onActivityStarted " + activity);
        // Fires only on the 0-to-1 transition, so switching between two activities (the second
        // starts before the first stops: 1→2→1) gives no callback. The count still rises when no
        // listener is set, so it stays correct for a listener registered later.
        if (mCount == 0 && mActivityVisibilityListener != null) {
            Log.i(TAG, "onVisibilityChanged true activity " + activity.toString());
            mActivityVisibilityListener.onVisibilityChanged(true);
        }
        mCount++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Log.i(TAG, "onActivityStopped " + activity);
        // Decrement comes before the check so the last stop, taking the count from 1 to 0, is the
        // one that reports hidden.
        --mCount;
        if (mCount == 0 && mActivityVisibilityListener != null) {
            Log.i(TAG, "onVisibilityChanged false activity" + activity.toString());
            mActivityVisibilityListener.onVisibilityChanged(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-sends the configuration change as an app-level action so components that listen for
        // that action can react to it.
        ActionBroadcaster.send(getBaseContext(), "camera.action.CONFIGURATION_CHANGED");
    }

    @Override
    public void onCreate() {
        PerformanceLog.log("Launch - FeatureLoading", true);
        try {
            // Reset to false first, so a true value saved on an earlier failed launch does not
            // survive once loading succeeds.
            SharedPreferencesHelper.savePreferences(getApplicationContext(),
                    "model_not_supported", false);
            // The application context has to be set before loadFeature is called.
            FeatureLoader.setApplicationContext(getApplicationContext());
            FeatureLoader.loadFeature(getApplicationContext());
        } catch (UnsupportedModelException e) {
            // The exception is not rethrown; startup continues with the flag set to true for other
            // code to read.
            SharedPreferencesHelper.savePreferences(CameraApplication.this,
                    "model_not_supported", true);
        } finally {
            // In the finally block, so the APK info is logged whether or not loading threw.
            Log.i(TAG, "APK INFO: " + Util.getApkInfo(CameraApplication.this));
        }
        PerformanceLog.log("Launch - FeatureLoading", false);

        ActionStateSet.initialize(getApplicationContext());
        // Forces dark mode for all AppCompat components, whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        AppUpgradeUtil.performFirstLaunchActions(getApplicationContext());
        SamsungAnalyticsLogUtil.init(CameraApplication.this);
        Util.setCameraCutoutSetting(SemActivityTaskManager.getInstance().getCameraCutoutSetting(
                UserHandle.myUserId(), getPackageName()));
        // Registered after setup, so activity counting starts only once initialization is done.
        registerActivityLifecycleCallbacks(this);
        super.onCreate();
    }

    // For Customizable Listener

    public void unregisterActivityVisibilityListener() {
        mActivityVisibilityListener = null;
    }

    public void registerActivityVisibilityListener(ActivityVisibilityListener activityVisibilityListener) {
        mActivityVisibilityListener = activityVisibilityListener;
    }

}
