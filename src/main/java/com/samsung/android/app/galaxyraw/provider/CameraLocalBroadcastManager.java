/*
 * Defines the action names and extra keys for broadcasts inside the camera app, plus static
 * helpers that send, register and unregister them through LocalBroadcastManager. A broadcast sent
 * with send reaches only receivers registered with LocalBroadcastManager in the same process, and
 * a receiver registered here does not hear system-wide broadcasts.
 */
package com.samsung.android.app.galaxyraw.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class CameraLocalBroadcastManager {

    private static final String TAG = "GalaxyRaw/CameraLocalBroadcastManager";
    /**
     * Each action value is the exact string that receivers' IntentFilters must match; the values
     * must stay distinct, or receivers of one event would also get the other.
     */
    public static final String ACTION_MEDIA_MOUNTED
            = "camera.action.MEDIA_MOUNTED";
    public static final String ACTION_MEDIA_UNMOUNTED
            = "camera.action.MEDIA_UNMOUNTED";
    public static final String ACTION_HEADSET_PLUG
            = "camera.action.HEADSET_PLUG";
    public static final String ACTION_AUDIOFOCUS_LOSS
            = "camera.action.AUDIOFOCUS_LOSS";
    public static final String ACTION_AUDIOFOCUS_GAIN
            = "camera.action.AUDIOFOCUS_GAIN";
    public static final String ACTION_UPDATE_SAMSUNG_ACCOUNT_CC_COMPLETED
            = "camera.action.ACTION_UPDATE_SAMSUNG_ACCOUNT_CC_COMPLETED";

    public static final String ACTION_LIMIT_RECORDING_SEAMLESS_ZOOM
            = "camera.action.LIMIT_RECORDING_SEAMLESS_ZOOM";
    public static final String ACTION_COVER_ATTACHED
            = "camera.action.COVER_ATTACHED";
    public static final String ACTION_COVER_DETACHED
            = "camera.action.COVER_DETACHED";
    public static final String ACTION_RECORDING_START_TIMER_TICK
            = "camera.action.RECORDING_START_TIMER_TICK";

    public static final String ACTION_SHUTTER_TIMER_STARTED
            = "camera.action.SHUTTER_TIMER_STARTED";
    public static final String ACTION_SHUTTER_TIMER_UPDATED
            = "camera.action.SHUTTER_TIMER_UPDATED";
    public static final String ACTION_SHUTTER_TIMER_CANCELED
            = "camera.action.SHUTTER_TIMER_CANCELED";
    public static final String ACTION_CAMERA_START
            = "camera.action.CAMERA_START";
    public static final String ACTION_CAMERA_STOP
            = "camera.action.CAMERA_STOP";
    public static final String ACTION_PICTURE_SAVED
            = "camera.action.PICTURE_SAVED";
    public static final String ACTION_ERROR_CAMERA_BUSY
            = "camera.action.ERROR_CAMERA_BUSY";
    public static final String ACTION_WIFI_DISPLAY_NOT_ALLOWED
            = "camera.action.WIFI_DISPLAY_NOT_ALLOWED";
    public static final String ACTION_CALL_STATE_IDLE
            = "camera.action.CALL_STATE_IDLE";
    public static final String ACTION_CALL_STATE_OFFHOOK
            = "camera.action.CALL_STATE_OFFHOOK";
    public static final String ACTION_CALL_STATE_RINGING
            = "camera.action.CALL_STATE_RINGING";
    public static final String ACTION_CONFIGURATION_CHANGED
            = "camera.action.CONFIGURATION_CHANGED";
    public static final String ACTION_CONFIGURATION_ORIENTATION
            = "camera.action.CONFIGURATION_ORIENTATION";
    public static final String ACTION_ZOOM_TEXT_SHOWN
            = "camera.action.ZOOM_TEXT_SHOWN";
    public static final String ACTION_PREVIEW_TIMEOUT
            = "camera.action.PREVIEW_TIMEOUT";
    public static final String ACTION_VIDEO_CAPABILITY
            = "camera.action.VIDEO_CAPABILITY";
    public static final String ACTION_OVERHEAT_LEVEL_CHANGED
            = "camera.action.OVERHEAT_LEVEL_CHANGED";
    public static final String ACTION_SHUTDOWN
            = "camera.action.SHUTDOWN";
    public static final String ACTION_EXECUTE_BIXBY
            = "camera.action.EXECUTE_BIXBY";
    /**
     * Unlike its neighbours, this value is lower case after the prefix, so filters should use the
     * constant rather than a retyped string.
     */
    public static final String ACTION_DONT_STOP_SERVICE
            = "camera.action.dont_stop_service";

    public static final String ACTION_FILTER_ORDER_CHANGED
            = "camera.action.FILTER_ORDER_CHANGED";
    public static final String ACTION_FILTER_LOADED
            = "camera.action.FILTER_LOADED";

    public static final String ACTION_MY_FILTER_ORDER_CHANGED
            = "camera.action.MY_FILTER_ORDER_CHANGED";
    public static final String ACTION_MY_FILTER_LOADED
            = "camera.action.MY_FILTER_LOADED";
    /**
     * The value repeats ACTION_ after the prefix, unlike ACTION_MY_FILTER_LOADED above, so it does
     * not follow the field name.
     */
    public static final String ACTION_MY_FILTER_INSERTED
            = "camera.action.ACTION_MY_FILTER_INSERTED";
    public static final String ACTION_MY_FILTER_DELETED
            = "camera.action.ACTION_MY_FILTER_DELETED";

    public static final String ACTION_NEW_FILTER_UPLOADED
            = "camera.action.NEW_FILTER_UPLOADED";
    public static final String ACTION_UPDATE_CHECK_COMPLETED
            = "camera.action.UPDATE_CHECK_COMPLETED";

    /**
     * The value puts the verb first and so differs from the field name; match by the constant.
     */
    public static final String ACTION_SHOOTING_MODE_ACTIVATED
            = "camera.action.ACTIVATE_SHOOTING_MODE";
    public static final String ACTION_SHOOTING_MODE_INACTIVATED
            = "camera.action.INACTIVATE_SHOOTING_MODE";
    public static final String ACTION_FILTER_UNINSTALLED
            = "camera.action.FILTER_UNINSTALLED";
    public static final String ACTION_FILTER_INSTALLED
            = "camera.action.FILTER_INSTALLED";

    /**
     * Keys for extras rather than actions; they have no prefix and are read from intents carrying
     * the matching action.
     */
    public static final String EXTRA_HEADSET_PLUGGED_VALUE
            = "microphone_plugged";
    public static final String EXTRA_UPDATE_CHECK_RESULT
            = "update_check_result";

    /**
     * Only logs when an instance is collected; it widens Object.finalize to public and does not
     * call super.finalize().
     */
    @Override
    public void finalize() {
        Log.v(TAG, "finalize");
    }

    public static void send(Context context, Intent intent) {
        // A null intent is logged and dropped instead of being passed to sendBroadcast.
        if (intent == null) {
            Log.v(TAG, "intent is null");
            return;
        }
        Log.v(TAG, "sendLocalBroadcast : " + intent.getAction());
        // sendBroadcast queues the intent and returns; matching receivers run later on the main
        // thread, not inside this call.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // LocalBroadcastManager.getInstance keeps the application context, so the context passed
        // here need not outlive the receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        // Removes the receiver from every filter it was registered with; a receiver never
        // registered is ignored.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
