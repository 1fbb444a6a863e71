/*
 * Keeps the camera flash, seamless zoom recording and camera availability in line with battery
 * state, device temperature and system SIOP broadcasts. One shared instance comes from getInstance
 * and lives until clear. start registers a receiver for battery and SIOP level broadcasts and,
 * when the thermistor feature and sensor exist, begins a polling loop on the main looper; stop
 * undoes both. Broadcasts and polls update flags for battery level, battery temperature, flash
 * temperature and OTG flash disable, and each change to them goes through handleFlashLimit, which
 * switches the settings' flash restriction mode and shows a toast naming the first cause. SIOP
 * broadcasts can also show an overheat dialog that finishes the activity, or broadcast app actions
 * when the seamless zoom limit or overheat level changes.
 */
package com.samsung.android.app.galaxyraw.provider;

import com.google.common.base.ActionBroadcaster;
import app.view.FeatureSupport;

import app.camera.config.CameraFeature;
import app.camera.config.CameraSettingFeature;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.os.SemTemperatureManager;

import java.lang.ref.WeakReference;

import ui.widget.ToastWrapper;

public class CameraTemperatureManager {
    private static final String TAG = "CameraTemperatureMgr";
    /**
     * Shared instance guarded by mInstanceLock; created by the first getInstance call and dropped
     * by clear.
     */
    private static CameraTemperatureManager mInstance = null;
    private static final Object mInstanceLock = new Object();
    /**
     * Message id that drives the polling loop; the handler and timer methods use the same value as
     * the literal 0.
     */
    private static final int MSG_FLASH_TEMPERATURE_CHECK = 0;
    /**
     * Battery temperature from the last BATTERY_CHANGED broadcast, in tenths of a degree Celsius
     * as Android reports it; it starts at 0, so the cold-battery restriction is off until a
     * broadcast arrives.
     */
    private int mBatteryTemperature = 0;
    /**
     * Battery level in percent; it starts at 100, so the low-battery restriction stays off until a
     * broadcast arrives.
     */
    private int mBatteryLevel = 100;
    /**
     * A flash thermistor reading at or above this value restricts the flash; tuning preferences
     * may replace it.
     */
    private int mFlashLimitTemperature = FeatureSupport.getInteger(CameraSettingFeature.FLASH_OVERHEAT_LIMITATION_TEMP);
    private boolean mIsFlashDisabledByOTG = false;
    private boolean mIsTemperatureHighToRecordSeamlessZoom = false;
    /**
     * Last overheat level taken from a SIOP broadcast, never negative.
     */
    private int mOverheatLevel = 0;
    private boolean mIsTuning = false;
    private boolean mIsFlashTemperatureHighToUse = false;
    private CameraContext mCameraContext;
    private final TemperatureManagerHandler mHandler = new TemperatureManagerHandler(this, 0);
    /**
     * Framework low-battery threshold in percent, read once in the constructor.
     */
    private final int mLowBatteryWarningLevel;
    /**
     * Polling interval in milliseconds between flash temperature checks; tuning preferences may
     * replace it.
     */
    private int mThermistorDuration = 7000;
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(CameraTemperatureManager.TAG, "onReceive [" + action + "]");
            // Broadcasts that arrive while the camera is not running are dropped rather than
            // queued, so state reflects only broadcasts received while running.
            if (!CameraTemperatureManager.this.mCameraContext.isRunning()) {
                Log.w(CameraTemperatureManager.TAG, "onReceive - ignore case, camera is not running");
                return;
            }
            if (!action.equals("com.samsung.intent.action.SIOP_LEVEL_CHANGED")) {
                if (action.equals("android.intent.action.BATTERY_CHANGED")) {
                    CameraTemperatureManager.this.handleBatteryChanged(intent);
                }
            } else {
                CameraTemperatureManager.this.handleSIOPLevelChanged(intent);
            }
        }
    };

    /**
     * Runs on the main looper and holds the manager only weakly, so a queued message does not keep
     * the manager alive.
     */
    public static class TemperatureManagerHandler extends Handler {
        private final WeakReference<CameraTemperatureManager> mTemperatureManager;

        public TemperatureManagerHandler(CameraTemperatureManager classTemperatureManager, int ignored) {
            this(classTemperatureManager);
        }

        private TemperatureManagerHandler(CameraTemperatureManager classTemperatureManager) {
            super(Looper.getMainLooper());
            this.mTemperatureManager = new WeakReference<>(classTemperatureManager);
        }

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            CameraTemperatureManager temperatureManager = this.mTemperatureManager.get();
            Log.i(CameraTemperatureManager.TAG, "handleMessage : msg.what = " + message.what);
            // Message 0 runs one flash temperature check and then reposts itself after the
            // thermistor duration, so the loop runs until stopTemperatureCheckTimer removes it;
            // with the default 7000 ms, checks run at 0 s, 7 s, 14 s and so on.
            if (message.what == 0) {
                CameraTemperatureManager.runFlashTemperatureCheck(temperatureManager);
                CameraTemperatureManager.getHandler(temperatureManager).sendEmptyMessageDelayed(0, CameraTemperatureManager.getThermistorDuration(temperatureManager));
            }
        }
    }

    private void clearContext() {
        this.mCameraContext = null;
    }

    private void handleCameraLimit() {
        CameraDialogManager cameraDiagMgr = this.mCameraContext.getCameraDialogManager();
        CameraDialogManager.DialogId dialogId = CameraDialogManager.DialogId.OVERHEAT;
        // Checking visibility first keeps a repeated broadcast from stacking dialogs or posting
        // more than one finish.
        if (!cameraDiagMgr.isCameraDialogVisible(dialogId)) {
            this.mCameraContext.getCameraDialogManager().showCameraDialog(dialogId, this.mCameraContext.getApplicationContext().getString(R.string.camera_cannot_be_used_title), this.mCameraContext.getApplicationContext().getString(R.string.camera_will_shutdown_if_usage_continues, this.mCameraContext.getApplicationContext().getResources().getString(R.string.app_name), this.mCameraContext.getApplicationContext().getResources().getString(R.string.app_name)));
            Handler mainHandler = this.mCameraContext.getMainHandler();
            AppCompatActivity activity = this.mCameraContext.getActivity();
            // Closes the activity a few seconds after the overheat dialog is shown
            mainHandler.postDelayed(new ManagerTaskRunnable(activity, 3), 5000L);
        }
    }

    /**
     * -50 is -5.0 degrees Celsius in the broadcast's tenths of a degree, so the flash is blocked
     * at or below -5.0 degrees.
     */
    private boolean isBatteryTemperatureLowToUseFlash() {
        return this.mBatteryTemperature <= -50;
    }

    /**
     * Inclusive comparison: with a warning level of 15, a battery level of 15 counts as low and 16
     * does not.
     */
    private boolean isLowBatteryStatus() {
        return this.mBatteryLevel <= this.mLowBatteryWarningLevel;
    }

    /**
     * Any one of the four causes is enough to restrict the flash.
     */
    private boolean isFlashRestrictionRequired() {
        return isLowBatteryStatus() || isBatteryTemperatureLowToUseFlash() || this.mIsFlashTemperatureHighToUse || this.mIsFlashDisabledByOTG;
    }

    /**
     * Broadcasts the app action only when the flag flips, so repeated broadcasts with the same
     * value cause no broadcast.
     */
    private void handleRecordingSeamlessZoomLimit(boolean isHigh) {
        if (this.mIsTemperatureHighToRecordSeamlessZoom != isHigh) {
            ActionBroadcaster.send(this.mCameraContext.getApplicationContext(), "camera.action.LIMIT_RECORDING_SEAMLESS_ZOOM");
            this.mIsTemperatureHighToRecordSeamlessZoom = isHigh;
        }
    }

    /**
     * Only a changed level triggers the broadcast; a negative level is stored as 0.
     */
    private void handleOverheatLevel(int level) {
        if (this.mOverheatLevel != level) {
            ActionBroadcaster.send(this.mCameraContext.getApplicationContext(), "camera.action.OVERHEAT_LEVEL_CHANGED");
            this.mOverheatLevel = level >= 0 ? level : 0;
        }
    }

    /**
     * The comparison is inclusive: with a limit of 45, a reading of 45 counts as high.
     * handleFlashLimit runs only when the high or not-high state flips, not on every poll.
     */
    private void checkFlashTemperature() {
        int flashTemperature = SemTemperatureManager.getThermistor(7).getTemperature();
        Log.v(TAG, "checkFlashTemperature : flashTempeprature = " + flashTemperature);
        boolean isFlashTemperatureHigh = flashTemperature >= this.mFlashLimitTemperature;
        if (this.mIsFlashTemperatureHighToUse != isFlashTemperatureHigh) {
            this.mIsFlashTemperatureHighToUse = isFlashTemperatureHigh;
            handleFlashLimit();
        }
    }

    /**
     * Only the first call's cameraContext is used; later calls return the existing instance and
     * ignore their argument until clear resets it.
     */
    public static CameraTemperatureManager getInstance(CameraContext cameraContext) {
        CameraTemperatureManager instance;
        synchronized (mInstanceLock) {
            if (mInstance == null) {
                mInstance = new CameraTemperatureManager(cameraContext);
            }
            instance = mInstance;
        }
        return instance;
    }

    /**
     * Drops the context and the instance so the next getInstance builds a new manager with a new
     * context; it must follow a getInstance call because it dereferences the instance.
     */
    public static void clear() {
        synchronized (mInstanceLock) {
            mInstance.clearContext();
            mInstance = null;
        }
    }

    private CameraTemperatureManager(CameraContext cameraContext) {
        this.mCameraContext = cameraContext;
        // Looks up the framework integer config_lowBatteryWarningLevel by name in the android
        // package and reads it through the activity's resources.
        this.mLowBatteryWarningLevel = cameraContext.getActivity().getBaseContext().getResources().getInteger(Resources.getSystem().getIdentifier("config_lowBatteryWarningLevel", "integer", "android"));
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
        intentFilter.addAction("com.samsung.intent.action.SIOP_LEVEL_CHANGED");
        // Flag 2 is Context.RECEIVER_EXPORTED.
        this.mCameraContext.getApplicationContext().registerReceiver(this.mBroadcastReceiver, intentFilter, 2);
    }

    private void unregisterReceiver() {
        // Catching IllegalArgumentException lets stop finish even when the receiver is not
        // currently registered.
        try {
            this.mCameraContext.getApplicationContext().unregisterReceiver(this.mBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "unregisterReceiver : " + e.getMessage());
        }
    }

    private void startTemperatureCheckTimer() {
        // Removing pending message 0 before sending it keeps a second start from running two
        // polling chains at once.
        this.mHandler.removeMessages(0);
        this.mHandler.sendEmptyMessage(0);
    }

    private void stopTemperatureCheckTimer() {
        this.mHandler.removeMessages(0);
    }

    public void start() {
        Log.v(TAG, "start");
        registerReceiver();
        // Polling starts only when the feature is supported and thermistor 7 exists; the receiver
        // is registered in either case.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_THERMISTOR_TEMPERATURE) && SemTemperatureManager.getThermistor(7) != null) {
            // In tuning mode the preferences are read before the first check, so that check
            // already uses the tuned limit and interval.
            if (this.mIsTuning) {
                getTemperatureFromPreference();
            }
            startTemperatureCheckTimer();
        }
    }

    public void stop() {
        Log.v(TAG, "stop");
        unregisterReceiver();
        // Removing messages that were never posted has no effect, so no thermistor check is needed
        // here.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_THERMISTOR_TEMPERATURE)) {
            stopTemperatureCheckTimer();
        }
    }

    /**
     * Reads a tuning limit and polling interval from another package's shared preferences. Missing
     * keys fall back to the feature default and the current interval, and a missing package only
     * logs an error and leaves both values unchanged.
     */
    private void getTemperatureFromPreference() {
        Log.v(TAG, "getTemperatureFromPreference");
        try {
            Context baseContext = this.mCameraContext.getApplicationContext().createPackageContext("com.sec.android.app.camtemperaturetester", 4);
            if (baseContext != null) {
                SharedPreferences prefs = baseContext.getSharedPreferences("cam_temperature_tester_preferences", 5);
                this.mFlashLimitTemperature = prefs.getInt("pref_camera_flash_overheat_limitation_temp", FeatureSupport.getInteger(CameraSettingFeature.FLASH_OVERHEAT_LIMITATION_TEMP));
                this.mThermistorDuration = prefs.getInt("pref_camera_polling_time_temp", this.mThermistorDuration);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getTemperatureFromPreference : " + e.toString());
        }
    }

    /**
     * Shows at most one toast, choosing the first matching cause in this order: low battery, hot
     * flash, cold battery, then OTG; when none applies, nothing is shown.
     */
    public void showFlashRestrictionToast(CommandId commandId) {
        if (isLowBatteryStatus()) {
            ToastWrapper.makeToast(this.mCameraContext, R.string.flash_prohibit_for_low_battery_msg, 0).show();
        } else if (this.mIsFlashTemperatureHighToUse) {
            ToastWrapper.makeToast(this.mCameraContext, R.string.flash_prohibit_for_high_temperature_msg, 0).show();
        } else if (isBatteryTemperatureLowToUseFlash()) {
            ToastWrapper.makeToast(this.mCameraContext, R.string.flash_prohibit_for_low_temperature_msg, 0).show();
        } else if (this.mIsFlashDisabledByOTG) {
            ToastWrapper.makeToast(this.mCameraContext, R.string.flash_prohibit_for_otg_msg, 0).show();
        }
    }

    /**
     * Reports the seamless zoom flag, which is set from the SIOP dual_camera_disable extra.
     */
    public boolean isTemperatureHighToDualRecord() {
        return this.mIsTemperatureHighToRecordSeamlessZoom;
    }

    public int getOverheatLevel() {
        return this.mOverheatLevel;
    }

    /**
     * Missing extras default to a full battery (level equals scale) and a temperature of 0. The
     * level is scaled to percent with integer division, so level 37 of scale 50 gives 74. Plugged
     * values 1 and 2 are AC and USB; isCharging is only logged.
     */
    public void handleBatteryChanged(Intent intent) {
        int status = intent.getIntExtra("status", 1);
        int scale = intent.getIntExtra("scale", 100);
        int level = intent.getIntExtra("level", scale);
        int battPlugged = intent.getIntExtra("plugged", 0);
        boolean isCharging = battPlugged == 2 || battPlugged == 1;
        this.mBatteryTemperature = intent.getIntExtra("temperature", 0);
        this.mBatteryLevel = (level * 100) / scale;
        Log.v(TAG, "handleBatteryChanged : Level = " + level + "/" + scale + ", Status = " + status + ", battPlugged = " + battPlugged + ", batteryTemperature = " + this.mBatteryTemperature + ", batteryLevel = " + this.mBatteryLevel + ", isCharging = " + isCharging);
        handleFlashLimit();
    }

    /**
     * Static accessors that give code outside an instance access to its private fields and
     * methods; TemperatureManagerHandler uses them for the polling loop.
     */
    public static CameraContext getCameraContext(CameraTemperatureManager cameraTemperatureManager) {
        return cameraTemperatureManager.mCameraContext;
    }

    public static void runFlashTemperatureCheck(CameraTemperatureManager temperatureManager) {
        temperatureManager.checkFlashTemperature();
    }

    public static void dispatchSIOPLevelChanged(CameraTemperatureManager temperatureManager, Intent intent) {
        temperatureManager.handleSIOPLevelChanged(intent);
    }

    public static TemperatureManagerHandler getHandler(CameraTemperatureManager cameraTemperatureManager) {
        return cameraTemperatureManager.mHandler;
    }

    public static int getThermistorDuration(CameraTemperatureManager cameraTemperatureManager) {
        return cameraTemperatureManager.mThermistorDuration;
    }

    /**
     * camera_start_disable takes priority over every other extra: it shows the overheat dialog and
     * returns without touching flash, zoom or overheat state. camera_uhd_video_low_power_mode
     * forces overheat level 1, whatever camera_recording_overheat_level says.
     */
    private void handleSIOPLevelChanged(Intent intent) {
        BaseBundle bundle = intent.getExtras();
        boolean isSIOPLevelStartDisable = bundle.getBoolean("camera_start_disable", false);
        boolean isSIOPLevelFlashLedDisable = bundle.getBoolean("otg_flash_led_disable", false);
        boolean isSIOPLevelDualCameraDisable = bundle.getBoolean("dual_camera_disable", false);
        int overheatLevel = bundle.getInt("camera_recording_overheat_level", 0);
        if (bundle.getBoolean("camera_uhd_video_low_power_mode", false)) {
            overheatLevel = 1;
        }
        Log.i(TAG, "handleSIOPLevelChanged : camera_start_disable=" + isSIOPLevelStartDisable + ",otg_flash_led_disable=" + isSIOPLevelFlashLedDisable + ",seamlessZoomDisable=" + isSIOPLevelDualCameraDisable + ",overheatLevel = " + overheatLevel);
        if (isSIOPLevelStartDisable) {
            handleCameraLimit();
            return;
        }
        // Flash limits are re-evaluated only when the OTG flag flips.
        if (this.mIsFlashDisabledByOTG != isSIOPLevelFlashLedDisable) {
            this.mIsFlashDisabledByOTG = isSIOPLevelFlashLedDisable;
            handleFlashLimit();
        }
        handleRecordingSeamlessZoomLimit(isSIOPLevelDualCameraDisable);
        handleOverheatLevel(overheatLevel);
    }

    private void handleFlashLimit() {
        // Devices without flash support never change the restriction mode.
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_CAMERA_FLASH)) {
            return;
        }
        if (isFlashRestrictionRequired()) {
            CameraSettings cameraSettings = this.mCameraContext.getCameraSettings();
            CameraSettings.Key key = CameraSettings.Key.FLASH_RESTRICTION_MODE;
            // If the mode is already 1, nothing happens, so the flashes are turned off and the
            // toast is shown only once each time a restriction begins.
            if (cameraSettings.get(key) == 0) {
                this.mCameraContext.getCameraSettings().set(CameraSettings.Key.BACK_FLASH, 0);
                this.mCameraContext.getCameraSettings().set(CameraSettings.Key.FRONT_FLASH, 0);
                this.mCameraContext.getCameraSettings().set(key, 1);
                showFlashRestrictionToast(null);
                return;
            }
            return;
        }
        // Clears the restriction mode but leaves the back and front flash settings off.
        this.mCameraContext.getCameraSettings().set(CameraSettings.Key.FLASH_RESTRICTION_MODE, 0);
    }
}
