/*
 * Logs timing points for app steps to the Android log under one tag, and works out how long a step
 * took from a start call to its end call. The single-argument log prints a timestamped point and
 * keeps no state. The key-based overloads share one static map of timestamps: the plain key/start
 * overloads store times under the bare key, and the taskId overloads store them under key +
 * taskId. A start call must come before its end call, or the end line carries no duration.
 * putLoggingDuration can seed a start time from outside, and updateLogTaskId reads a bare-key
 * entry and passes it on.
 */
package com.samsung.android.app.galaxyraw.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Optional;

public class PerformanceLog {

    private static final String TAG = "GalaxyRaw/CameraPerformance";

    /**
     * Each constant is used as a key: its text is both the label printed in the log line and part
     * of the map key that pairs a start with its end.
     */
    public static final String LAUNCH = "Launch";
    public static final String LAUNCH_FEATURE_LOADING = "Launch - FeatureLoading";
    public static final String LAUNCH_PROVIDER = "Launch - Provider";
    public static final String LAUNCH_ON_CREATE = "Launch - onCreate";
    public static final String LAUNCH_INITIALIZE_SETTINGS = "Launch - InitializeSettings";
    public static final String LAUNCH_VALIDATE_PREFERENCES = "Launch - ValidatePreferences";
    public static final String LAUNCH_INFLATE_PRE_LOADING_LAYER = "Launch - InflatePreLoadingLayer";
    public static final String LAUNCH_INFLATE_LAYER = "Launch - InflateMainLayer";
    public static final String LAUNCH_INFLATE_LAZY_LOADING_LAYER = "Launch - InflateLazyLoadingLayer";
    public static final String LAUNCH_START_ENGINE = "Launch - StartEngine";
    public static final String LAUNCH_ON_RESUME = "Launch - onResume";
    public static final String LAUNCH_LAZY_LOADING = "Launch - LazyLoading";
    public static final String LAUNCH_LAYER_MANAGER_PRESENTER_START = "Launch - LayerManagerPresenter start";

    public static final String SHOOTING_MODE_ON_ACTIVATE = "ShootingMode - onActivate";
    public static final String SHOOTING_MODE_ON_INACTIVATE = "ShootingMode - onInActivate";
    public static final String SHOOTING_MODE_INITIALIZE_VIEW = "ShootingMode - InitializeView";
    public static final String SHOOTING_CREATE_SHOOTING_MODE = "ShootingMode - CreateShootingMode";
    public static final String ANIMATION_HIDE_PREVIEW_ANIMATION = "Animation - HidePreviewAnimation";

    public static final String DISPLAY_DEVICE_TYPE_REQUEST = "Device - ChangeDisplayDeviceTypeRequest";
    public static final String DEVICE_OPEN_CAMERA_REQUEST = "Device - OpenCameraRequest";
    public static final String DEVICE_CLOSE_CAMERA_REQUEST = "Device - CloseCameraRequest";
    public static final String DEVICE_START_PREVIEW_REQUEST = "Device - StartPreviewRequest";
    public static final String DEVICE_STOP_PREVIEW_REQUEST = "Device - StopPreviewRequest";
    public static final String DEVICE_PREPARE_START_PREVIEW_REQUEST = "Device - PrepareStartPreviewRequest";
    public static final String DEVICE_NOTIFY_STOP_PREVIEW_REQUEST = "Device - NotifyStopPreviewRequest";

    public static final String MAKER_CONNECT_MAKER_REQUEST = "Maker - ConnectMakerRequest";
    public static final String MAKER_INITIALIZE_MAKER_REQUEST = "Maker - InitializeMakerRequest";

    public static final String SURFACE_CHANGE_PREVIEW_SURFACE_SIZE = "Surface - ChangePreviewSurfaceSize";
    public static final String SURFACE_CHANGE_PREVIEW_SURFACE_SIZE_REQUEST = "Surface - ChangePreviewSurfaceSizeRequest";
    public static final String SURFACE_CREATE_SURFACE = "Surface - CreateSurface";

    public static final String UPDATE_QUICK_VIEW_THUMBNAIL = "Update - QuickViewThumbnail";
    public static final String UPDATE_LATEST_MEDIA = "Update - UpdateLatestMedia";
    public static final String UPDATE_PENDING_LATEST_MEDIA = "Update - updatePendingLatestMedia";

    public static final String CAPTURE_PREPARE_TAKE_PICTURE_REQUEST = "Capture - PrepareTakePictureRequest";
    public static final String CAPTURE_ADD_TAKE_BURST_PICTURE_REQUEST = "Capture - AddTakeBurstPictureRequest";
    public static final String CAPTURE_TAKE_PROCESSING_PICTURE_REQUEST = "Capture - TakeProcessingPictureRequest";
    public static final String CAPTURE_TAKE_PICTURE_REQUEST = "Capture - TakePictureRequest";
    public static final String CAPTURE_TAKE_BURST_PICTURE_REQUEST = "Capture - TakeBurstPictureRequest";
    public static final String CAPTURE_STOP_BURST_PICTURE_REQUEST = "Capture - StopBurstPictureRequest";
    public static final String CAPTURE_WAIT_AE_AF_TRIGGER_STATE_CHANGE_REQUEST = "Capture - WaitAeAfTriggerStateChangedRequest";
    public static final String CAPTURE_WAIT_LAST_SETTINGS_APPLIED_REQUEST = "Capture - WaitLastSettingsAppliedRequest";

    public static final String CAPTURE_TAKE_PICTURE_SEQUENCE = "Capture - TakePictureSequence";
    public static final String CAPTURE_TAKE_PICTURE_SEQUENCE_POST_PROCESSING_ERROR = "Capture - TakePictureSequence (PostProcessing ERROR)";
    public static final String CAPTURE_TAKE_PICTURE_ERROR = "Capture - TakePictureError";
    public static final String CAPTURE_TAKE_PICTURE_STOPPED = "Capture - TakePictureStopped";
    public static final String CAPTURE_TAKE_BURST_PICTURE_SEQUENCE = "Capture - TakeBurstPictureSequence";
    public static final String CAPTURE_SHUTTER_CALLBACK = "Capture - ShutterCallback";
    public static final String CAPTURE_INSERT_TO_DB = "Capture - InsertToDb";
    public static final String CAPTURE_UPDATE_TO_DB = "Capture - UpdateToDb";
    public static final String CAPTURE_INSERT_TO_DB_FOR_BURST_CAPTURE = "Capture - InsertToDbForBurstCapture";
    public static final String CAPTURE_UPDATE_TO_DB_FOR_BURST_CAPTURE = "Capture - UpdateToDbForBurstCapture";
    public static final String CAPTURE_UPDATE_TO_DB_FOR_RAW_IMAGE = "Capture - UpdateToDbForRawImage";
    public static final String CAPTURE_SAVE_IMAGE = "Capture - SaveImage";
    public static final String CAPTURE_SAVE_RAW_IMAGE = "Capture - SaveRawImage";
    public static final String CAPTURE_SAVE_SMART_SCAN_IMAGE = "Capture - SaveSmartScanImage";

    public static final String EXIT_ON_DESTROY = "Exit - onDestroy";
    public static final String EXIT_ON_PAUSE = "Exit - onPause";
    public static final String EXIT_ON_STOP = "Exit - onStop";
    public static final String EXIT_STOP_ENGINE = "Exit - StopEngine";
    public static final String EXIT_LAYER_MANAGER_PRESENTER_STOP = "Exit - LayerManagerPresenter stop";

    public static final String MEDIA_ITEM_LOADER_INSERT = "MediaItem - insertItems";
    public static final String MEDIA_ITEM_LOADER_REFRESH = "MediaItem - refreshItems";

    public static final String QS_OPEN_SESSION = "QS - openSession";
    public static final String QS_REQUEST_TRANSFER = "QS - requestTransfer";
    public static final String QS_REQUEST_TRANSFER_ON_ERROR = "QS - requestTransfer onError";

    /**
     * Holds the last recorded time in milliseconds for each key or key + taskId. It is null until
     * the first key-based call. Being static, it is shared by every caller in the process, so the
     * same key used from two places overwrites one entry.
     */
    private static HashMap<String, Long> mLoggingDurationMap;

    private PerformanceLog() {
    }

    /**
     * Prints a single point such as "Launch : Point[<ms>]" and leaves the duration map untouched,
     * so it cannot be paired with a later end call.
     */
    public static void log(String message) {
        Log.i(TAG, message + " : Point[" + System.currentTimeMillis() + "]");
    }

    /**
     * Same as the three-argument form with no extra text appended.
     */
    public static void log(String key, boolean start) {
        log(key, start, null);
    }

    /**
     * A start call prints Start[time]. An end call prints End[time] plus the milliseconds since
     * the time stored for the same bare key. Both cases then store the current time, so one key
     * tracks only one run at a time.
     */
    public static void log(String key, boolean start, String etc) {
        mLoggingDurationMap = Optional.ofNullable(mLoggingDurationMap)
                .orElseGet(new HashMapSupplier());

        long time = System.currentTimeMillis();
        String tag;
        if (start) {
            tag = key + " : Start[" + time + "]";
        } else {
            // Looked up by the bare key, so a start logged through the taskId overloads (stored as
            // key + taskId) is not seen here.
            Long startTime = mLoggingDurationMap.get(key);
            tag = key + " : End[" + time + "]";
            // When no time was ever stored for the key, the end line is printed without a
            // duration.
            if (startTime != null) {
                tag += " [" + (time - startTime) + "]";
            }
        }
        if (etc != null) {
            tag += " - " + etc;
        }
        Log.i(TAG, tag);
        // Stored on end calls too, so each end measures from the previous start or end. For
        // example, start at 1000, end at 1250 prints [250], and another end at 1400 prints [150].
        mLoggingDurationMap.put(key, time);
    }

    /**
     * The index becomes the taskId as text. For example, key "X" with index 3 is tracked under
     * "X3".
     */
    public static void log(String key, int index, boolean start) {
        log(key, Integer.toString(index), start, null);
    }

    public static void log(String key, String taskId, boolean start) {
        log(key, taskId, start, null);
    }

    /**
     * Lets overlapping runs of the same step be timed separately by giving each run its own
     * taskId. The printed line shows only the key, not the taskId.
     */
    public static void log(String key, String taskId, boolean start, String etc) {
        mLoggingDurationMap = Optional.ofNullable(mLoggingDurationMap)
                .orElseGet(new HashMapSupplier());

        long time = System.currentTimeMillis();
        String tag;
        // Key and taskId are joined with no separator; the same joined string must be produced on
        // start and on end for the pair to match.
        String taskKey = key + taskId;
        if (start) {
            tag = key + " : Start[" + time + "]";
            // A second start with the same key and taskId before an end replaces the earlier time,
            // so the duration counts from the later start.
            mLoggingDurationMap.put(taskKey, time);
        } else {
            Long startTime = mLoggingDurationMap.get(taskKey);
            tag = key + " : End[" + time + "]";
            if (startTime != null) {
                tag += " [" + (time - startTime) + "]";
                // The entry is dropped once used, so a repeated end for the same task prints no
                // duration, and finished tasks do not stay in the map.
                mLoggingDurationMap.remove(taskKey);
            }
        }
        if (etc != null) {
            tag += " - " + etc;
        }
        Log.i(TAG, tag);
    }

    // internally use only
    private static void putTaskLoggingDuration(String key, String taskId, Long value){
        // Creates the map if no log method has run yet.
        mLoggingDurationMap = Optional.ofNullable(mLoggingDurationMap)
                .orElseGet(new HashMapSupplier());
        String taskKey = key + taskId;
        mLoggingDurationMap.put(taskKey, value);
    }

    // external use
    public static void putLoggingDuration(String key, String taskId, Long value){
        putTaskLoggingDuration(key, taskId, value);
    }

    /**
     * Reads the time stored under the bare key, which the plain log(key, start) overloads write.
     * When the key has no stored time, nothing happens. Otherwise that time is handed to a
     * BroadcastConsumer built with 1, taskId and key.
     */
    public static void updateLogTaskId(String key, String taskId) {
        mLoggingDurationMap = Optional.ofNullable(mLoggingDurationMap)
                .orElseGet(new HashMapSupplier());

        Optional.ofNullable(mLoggingDurationMap.get(key))
                .ifPresent(new BroadcastConsumer(1, taskId, key));
    }
}
