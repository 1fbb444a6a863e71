/*
 * Ties three broadcast receivers to the lifecycle of the GalaxyRaw activity and turns system
 * broadcasts into app actions or direct calls on that activity. The constructor adds this object
 * as a lifecycle observer, and each lifecycle callback registers or unregisters a receiver. The
 * entire-lifetime receiver runs from onCreate to onDestroy. The foreground receiver runs from
 * onResume to onPause. The shutdown receiver is re-registered on every resume and removed on
 * destroy. Handlers pass events on through ActionBroadcaster or CameraLocalBroadcastManager,
 * change CameraSettings, or call methods such as finish, recreate and updateThumbnail on the
 * shared activity.
 */
package com.samsung.android.app.galaxyraw;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.base.ActionBroadcaster;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;
import com.samsung.android.app.galaxyraw.provider.CameraLocationManager;
import com.samsung.android.app.galaxyraw.util.PackageUtil;
import com.samsung.android.app.galaxyraw.util.StorageUtils;

class CameraBroadcastReceiver implements DefaultLifecycleObserver {
    private static final String TAG = "CameraBroadcastReceiver";

    /**
     * Values of the "CAMERA_ON" extra in the DCMO broadcast; only an explicit off value finishes
     * the camera.
     */
    private static final int DM_CAMERA_OFF = 0;
    private static final int DM_CAMERA_ON = 1;

    private static final String ACTION_BUTTON_DOUBLE_CLICK = "com.samsung.android.action.DOUBLE_CLICK";
    private static final String ACTION_POWER_OFF_ANIMATION_START = "POWER_OFF_ANIMATION_START";
    private static final String ACTION_SKT_DCMO_SET = "com.sktelecom.dmc.intent.action.DCMO_SET";
    private static final String ACTION_SCREEN_MIRRORING_NOT_ALLOWED = "android.intent.action.NOT_ALLOWED_SCREEN_MIRRORING";
    private static final String ACTION_INCOMINGCALL_DURING_RECORDING = "com.samsung.telecom.IncomingCallAnsweredDuringRecord";
    private static final String ACTION_SCREEN_RATIO_VALUE = "com.samsung.intent.action.SET_SCREEN_RATIO_VALUE";
    private static final String ACTION_USER_PRESENT = "android.intent.action.USER_PRESENT";

    /**
     * Shared by all three receivers; every handler reaches the activity, its settings and its
     * engine through this field.
     */
    private final GalaxyRaw mCameraContext;

    public CameraBroadcastReceiver(GalaxyRaw cameraContext) {
        mCameraContext = cameraContext;

        // An observer added after the owner is already created still gets onCreate from the
        // lifecycle registry, so the entire-lifetime receiver is registered either way.
        mCameraContext.getActivity().getLifecycle().addObserver(this);

    }

    /**
     * Static accessor the anonymous receivers use, with CameraBroadcastReceiver.this, to reach the
     * outer instance's context.
     */
    public static GalaxyRaw getCameraContext(CameraBroadcastReceiver receiver) {
        return receiver.mCameraContext;
    }

    /**
     * Only reacts to screen-off, and only when running as the secure camera.
     */
    private final BroadcastReceiver mShutdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.v(TAG, "onReceive [" + action + "]");

            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                Log.d(TAG, "received screen off intent!!!");
                if (mCameraContext.getCameraSettings().isSecureCamera()) {
                    Log.d(TAG, "finish secure camera when screen turns off");
                    // Clears show-when-locked before finishing, and then finishes any activities
                    // this one started for a result with the two request codes.
                    mCameraContext.setShowWhenLocked(false);
                    mCameraContext.finish();
                    mCameraContext.finishActivity(2022);
                    mCameraContext.finishActivity(2037);
                }
            }
        }
    };

    /**
     * Only acts while the activity is running; onReceive returns early otherwise, even in the
     * short gap before onPause unregisters it.
     */
    private final BroadcastReceiver mForegroundLifetimeReceiver = new BroadcastReceiver() {
        private Intent getHeadsetPlugIntent(Intent intent) {
            // Missing extras default to 0, which yields microphone_plugged false.
            int microphone = intent.getIntExtra("microphone", 0);
            Intent headsetPlugIntent = new Intent("camera.action.HEADSET_PLUG");
            // True only when both the plug state and the microphone extra are 1. For example,
            // state 1 with microphone 0 (headphones without a mic) gives false.
            if (intent.getIntExtra("state", 0) == 1 && microphone == 1) {
                Log.v(TAG, "Headset with microphone is plugged");
                headsetPlugIntent.putExtra("microphone_plugged", true);
            } else {
                headsetPlugIntent.putExtra("microphone_plugged", false);
            }
            return headsetPlugIntent;
        }

        private void handleLocationModeChanged() {
            // Defaults to LOCATION_MODE_OFF if the setting cannot be read, which stops location
            // requests.
            int locationMode = Settings.Secure.getInt(getCameraContext(CameraBroadcastReceiver.this).getContentResolver(), "location_mode", 0);
            if (locationMode != Settings.Secure.LOCATION_MODE_OFF) {
                // Any non-off mode other than high accuracy or battery saving, such as
                // device-only, returns here and leaves current requests as they are.
                if (! (locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY
                        || locationMode == Settings.Secure.LOCATION_MODE_BATTERY_SAVING)) {
                    return;
                }

                // Requests restart only when location tagging is enabled (value 1), and the
                // request is given the new mode.
                if (getCameraContext(CameraBroadcastReceiver.this).getCameraSettings().get(
                        CameraSettings.Key.LOCATION_TAG) == 1) {
                    CameraLocationManager.getInstance(getCameraContext(CameraBroadcastReceiver.this))
                            .startLocationRequest(locationMode);
                }
            } else {
                CameraLocationManager.getInstance(getCameraContext(CameraBroadcastReceiver.this))
                        .stopLocationRequest();
            }
        }

        private void handlePhysicalKeyDoubleClicked(Intent intent) {
            // Since && binds tighter than ||, this reads (home-key feature and key 3) or
            // (power-key feature and key 26). 3 and 26 match KeyEvent.KEYCODE_HOME and
            // KEYCODE_POWER. A missing KEYCODE defaults to 0 and matches neither.
            if ((FeatureSupport.isSupported(
                    CameraFeature.SUPPORT_FUNCTION_KEY_MENU_AT_GLOBAL_SETTINGS)
                        || FeatureSupport.isSupported(
                            CameraFeature.SUPPORT_HOME_KEY_QUICK_LAUNCH))
                    && intent.getIntExtra("KEYCODE", 0) == 3
                    || (FeatureSupport.isSupported(
                            CameraFeature.SUPPORT_FUNCTION_KEY_MENU_AT_GLOBAL_SETTINGS)
                            || FeatureSupport.isSupported(
                                    CameraFeature.SUPPORT_POWER_KEY_QUICK_LAUNCH))
                            && intent.getIntExtra("KEYCODE", 0) == 26) {
                getCameraContext(CameraBroadcastReceiver.this).getCommandReceiver()
                        .onSwitchCameraSelect(CameraContext.InputType.FUNCTION_KEY_DOUBLE_CLICK);
            }
        }

        private void handleScreenRatioValueChanged(Intent intent) {
            // Read from the activity's launch intent, so the choice depends on how the camera was
            // started and not on the broadcast.
            boolean isSelfieToneCamera = getCameraContext(CameraBroadcastReceiver.this).getActivity()
                    .getIntent().getBooleanExtra(
                            "selfie_tone_camera", false);
            // A selfie tone launch is finished outright; any other launch is recreated so its
            // layout follows the new screen ratio.
            if (isSelfieToneCamera) {
                getCameraContext(CameraBroadcastReceiver.this).finish();
            } else {
                Log.w(TAG, "handleScreenRatioValueChanged : Camera will be recreated because screen ratio is changed to "
                        + intent.getIntExtra("screenratiovalue", 0)
                        + " - " + getCameraContext(CameraBroadcastReceiver.this).getActivity());
                getCameraContext(CameraBroadcastReceiver.this).recreate();
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "onReceive [" + action + "]");

            // Drops every event while the camera is not running, including the shutdown and
            // headset events below.
            if (!getCameraContext(CameraBroadcastReceiver.this).isRunning()) {
                Log.v(TAG, "onReceive - returned. camera is inactive");
                return;
            }

            switch (action) {
                case Intent.ACTION_SHUTDOWN:
                case ACTION_POWER_OFF_ANIMATION_START:
                    // A running shutter timer is cancelled before the shutdown action goes out, so
                    // no capture fires as the device powers off.
                    if (getCameraContext(CameraBroadcastReceiver.this).getEngine()
                            .getShutterTimerManager().isTimerRunning()) {
                        getCameraContext(CameraBroadcastReceiver.this).getEngine()
                                .getShutterTimerManager().cancelShutterTimer();
                    }
                    ActionBroadcaster.send(context, "camera.action.SHUTDOWN");
                    break;

                case Intent.ACTION_HEADSET_PLUG:
                    Intent headsetPlug = getHeadsetPlugIntent(intent);
                    CameraLocalBroadcastManager.send(context, headsetPlug);
                    break;

                case ACTION_SKT_DCMO_SET:
                    // Defaults to DM_CAMERA_ON, so a broadcast without the extra leaves the camera
                    // open.
                    if (intent.getIntExtra("CAMERA_ON", DM_CAMERA_ON)
                            == DM_CAMERA_OFF) {
                        getCameraContext(CameraBroadcastReceiver.this).finish();
                    }
                    break;

                case LocationManager.MODE_CHANGED_ACTION :
                    handleLocationModeChanged();
                    break;

                case ACTION_INCOMINGCALL_DURING_RECORDING:
                    // The call status is set to 1 before the CALL_STATE_OFFHOOK local broadcast,
                    // so receivers of that broadcast see the new status.
                    getCameraContext(CameraBroadcastReceiver.this).getCameraSettings().set(
                            CameraSettings.Key.CALL_STATUS, 1);
                    CameraLocalBroadcastManager.send(context,
                            new Intent("camera.action.CALL_STATE_OFFHOOK"));
                    break;

                case ACTION_BUTTON_DOUBLE_CLICK:
                    handlePhysicalKeyDoubleClicked(intent);
                    break;

                case Intent.ACTION_MEDIA_SCANNER_FINISHED:
                    // A finished media scan may have added files, so the latest media and
                    // thumbnail are refreshed.
                    getCameraContext(CameraBroadcastReceiver.this).updateLatestMedia();
                    getCameraContext(CameraBroadcastReceiver.this).updateThumbnail();
                    break;

                case ACTION_SCREEN_RATIO_VALUE:
                    handleScreenRatioValueChanged(intent);
                    break;

                case Intent.ACTION_PACKAGE_DATA_CLEARED:
                case Intent.ACTION_PACKAGE_REMOVED:
                    getCameraContext(CameraBroadcastReceiver.this).getCameraSettings()
                            .removeCustomizableSettings(context);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Not gated on isRunning, so user-present and storage events are handled even while paused,
     * from onCreate until onDestroy.
     */
    private final BroadcastReceiver mEntireLifetimeReceiver = new BroadcastReceiver() {
        private void handleUserPresentEvent() {
            // Removing the extra from the activity intent means later reads of it no longer see a
            // secure launch.
            getCameraContext(CameraBroadcastReceiver.this).getIntent().removeExtra("isSecure");
            if (getCameraContext(CameraBroadcastReceiver.this).getCameraSettings().isSecureCamera()) {
                // Once the user unlocks, the session stops being a secure camera: the flag is
                // cleared, media is refreshed so the thumbnail can show the full library, and
                // show-when-locked is turned off.
                getCameraContext(CameraBroadcastReceiver.this).getCameraSettings().set(
                        CameraSettings.Key.SECURE_CAMERA, 0);
                getCameraContext(CameraBroadcastReceiver.this).updateLatestMedia();
                getCameraContext(CameraBroadcastReceiver.this).updateThumbnail();
                getCameraContext(CameraBroadcastReceiver.this).setShowWhenLocked(false);
            }
        }

        private void handleVolumeStateChanged(Context context, Intent intent) {
            // -1 when the extra is missing, which matches neither branch, so nothing happens.
            int state = intent.getIntExtra("android.os.storage.extra.VOLUME_STATE", -1);
            Log.v(TAG, "state [" + state + "]");
            // 2: mounted; 0, 5, 7: unmounted, ejecting, removed
            if (2 == state) {
                // The SD volume is always refreshed, but media is refreshed only while resumed,
                // because a paused activity has nothing on screen to update.
                StorageUtils.setExternalSDStorageVolume(getCameraContext(CameraBroadcastReceiver.this));
                if (getCameraContext(CameraBroadcastReceiver.this).isResumed()) {
                    getCameraContext(CameraBroadcastReceiver.this).updateLatestMedia();
                    getCameraContext(CameraBroadcastReceiver.this).updateThumbnail();
                }
            } else if (state == 0 || 5 == state
                    || 7 == state) {
                StorageUtils.setExternalSDStorageVolume(getCameraContext(CameraBroadcastReceiver.this));
                // Re-checks after refreshing the volume, because an eject or remove event does not
                // by itself mean the SD card is gone.
                if (!StorageUtils.isExternalSdStorageMounted()) {
                    // STORAGE 1 means saving to the SD card. The code sends MEDIA_UNMOUNTED, falls
                    // back to 0, enables the change-storage dialog and closes it if it is shown.
                    if (getCameraContext(CameraBroadcastReceiver.this).getCameraSettings().get(
                            CameraSettings.Key.STORAGE) == 1) {
                        ActionBroadcaster.send(context,
                                "camera.action.MEDIA_UNMOUNTED");
                        getCameraContext(CameraBroadcastReceiver.this).getCameraSettings().set(
                                CameraSettings.Key.STORAGE, 0);
                        getCameraContext(CameraBroadcastReceiver.this).getCameraDialogManager()
                                .setDialogEnabled(CameraDialogManager.DialogId.CHANGE_STORAGE_SETTING, true);
                        getCameraContext(CameraBroadcastReceiver.this).getCameraDialogManager().dismissCameraDialog(
                                CameraDialogManager.DialogId.CHANGE_STORAGE_SETTING);
                    }
                    if (getCameraContext(CameraBroadcastReceiver.this).isResumed()) {
                        // A status of 0 from getUpdatedStorageStatus(0) leads to a media refresh;
                        // any other value shows the storage status dialog.
                        if (StorageUtils.getUpdatedStorageStatus(0)
                                == 0) {
                            getCameraContext(CameraBroadcastReceiver.this).updateLatestMedia();
                            getCameraContext(CameraBroadcastReceiver.this).updateThumbnail();
                        } else {
                            // Checks visibility first so that repeated volume events do not open
                            // the dialog more than once.
                            if (!getCameraContext(CameraBroadcastReceiver.this).getCameraDialogManager()
                                    .isCameraDialogVisible(CameraDialogManager.DialogId.STORAGE_STATUS)) {
                                getCameraContext(CameraBroadcastReceiver.this)
                                        .getCameraDialogManager()
                                        .showCameraDialog(CameraDialogManager.DialogId.STORAGE_STATUS);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "onReceive [" + action + "]");

            switch (action) {
                case ACTION_USER_PRESENT:
                    handleUserPresentEvent();
                    break;
                case "android.os.storage.action.VOLUME_STATE_CHANGED":
                    handleVolumeStateChanged(context, intent);
                    break;
                default:
                    break;
            }
        }
    };

    private void registerEntireLifetimeReceiver() {
        Log.v(TAG, "registerEntireLifetimeReceiver");

        IntentFilter broadcastFilter = new IntentFilter();

        broadcastFilter.addAction(ACTION_USER_PRESENT);
        broadcastFilter.addAction("android.os.storage.action.VOLUME_STATE_CHANGED");

        // RECEIVER_EXPORTED lets broadcasts from the system and other apps reach this receiver.
        mCameraContext.registerReceiver(mEntireLifetimeReceiver, broadcastFilter, Context.RECEIVER_EXPORTED);
    }

    private void registerForegroundLifetimeReceiver() {
        Log.v(TAG, "registerForegroundLifetimeReceiver");
        IntentFilter broadcastFilter = new IntentFilter();

        broadcastFilter.addAction(Intent.ACTION_SHUTDOWN);
        broadcastFilter.addAction(ACTION_POWER_OFF_ANIMATION_START);

        broadcastFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        broadcastFilter.addAction(ACTION_SCREEN_MIRRORING_NOT_ALLOWED);

        // The DCMO, location-mode and double-click actions are only added when the device feature,
        // location manager support or non-Knox camera condition holds, so otherwise those events
        // are never delivered.
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_SECURITY_MDM_SERVICE)) {
            broadcastFilter.addAction(ACTION_SKT_DCMO_SET);
        }

        if (PackageUtil.isSemLocationManagerSupported(mCameraContext.getApplicationContext())) {
            broadcastFilter.addAction(LocationManager.MODE_CHANGED_ACTION);
        }

        broadcastFilter.addAction(ACTION_INCOMINGCALL_DURING_RECORDING);

        if (!mCameraContext.getCameraSettings().isKnoxCamera()) {
            broadcastFilter.addAction(ACTION_BUTTON_DOUBLE_CLICK);
        }

        broadcastFilter.addAction(ACTION_SCREEN_RATIO_VALUE);
        broadcastFilter.addAction("android.media.RINGER_MODE_CHANGED");

        mCameraContext.registerReceiver(mForegroundLifetimeReceiver, broadcastFilter, Context.RECEIVER_EXPORTED);

        // A second registration of the same receiver, kept apart because the media scanner
        // broadcast carries a file: URI. A filter without a data scheme would not match an intent
        // that has data.
        IntentFilter mediaFilter = new IntentFilter();
        mediaFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        mediaFilter.addDataScheme("file");
        mCameraContext.registerReceiver(mForegroundLifetimeReceiver, mediaFilter, Context.RECEIVER_EXPORTED);

        Log.d(TAG, "registerReceivers done");
    }

    private void registerShutdownReceiver() {
        Log.v(TAG, "registerShutdownReceiver");

        IntentFilter broadcastFilter = new IntentFilter();
        // With neither condition, the filter has no actions and matches nothing, so the receiver
        // is registered but never called.
        if (mCameraContext.getCameraSettings().isSecureCamera()
                || FeatureSupport.isSupported(CameraFeature.SUPPORT_REAR_SELFIE)) {
            broadcastFilter.addAction(Intent.ACTION_SCREEN_OFF);
            // A high priority puts this receiver ahead of lower-priority receivers for ordered
            // broadcasts.
            broadcastFilter.setPriority(999);
        }

        mCameraContext.registerReceiver(mShutdownReceiver, broadcastFilter);
    }

    private void unregisterEntireLifetimeReceiver() {
        Log.v(TAG, "unregisterEntireLifetimeReceiver");
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered; the exception is only logged, so calling this twice is harmless.
            mCameraContext.unregisterReceiver(mEntireLifetimeReceiver);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "mEntireLifetimeReceiver isn't registered : " + e.getMessage());
        }
    }

    private void unregisterForegroundLifetimeReceiver() {
        Log.v(TAG, "unregisterForegroundLifetimeReceiver");
        try {
            // A single call removes both filter registrations made in
            // registerForegroundLifetimeReceiver.
            mCameraContext.unregisterReceiver(mForegroundLifetimeReceiver);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "mForegroundLifetimeReceiver isn't registered : " + e.getMessage());
        }
    }

    private void unregisterShutdownReceiver() {
        Log.v(TAG, "unregisterShutdownReceiver");

        try {
            // On the first resume nothing is registered yet, so this call ends in the logged
            // exception path.
            mCameraContext.unregisterReceiver(mShutdownReceiver);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "mShutdownReceiver isn't registered : " + e.getMessage());
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        registerEntireLifetimeReceiver();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Removes the observer first, then drops the two receivers still registered; the
        // foreground one was already removed in onPause.
        mCameraContext.getActivity().getLifecycle().removeObserver(this);
        unregisterEntireLifetimeReceiver();
        unregisterShutdownReceiver();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        unregisterForegroundLifetimeReceiver();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Unregistering first keeps exactly one registration, since this receiver is removed only
        // in onDestroy and would otherwise be added again on every resume. The filter is also
        // rebuilt from the current secure-camera state.
        unregisterShutdownReceiver();
        registerShutdownReceiver();
        registerForegroundLifetimeReceiver();
    }

}
