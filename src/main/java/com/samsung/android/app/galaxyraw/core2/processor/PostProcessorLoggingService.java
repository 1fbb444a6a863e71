/*
 * Shows a draggable floating overlay window of live diagnostics about camera post-processing:
 * memory figures, dynamic-shot decoding, sequence counts and states, and details of the request
 * being processed. Clients bind and get a Messenger. Its LoggingHandler runs on a background
 * HandlerThread, reads each message code and calls the matching update method. Each update method
 * does its reads and decoding on that worker thread, then posts the view changes to a main-looper
 * handler, because views may only be touched on the main thread. onCreate must run before onBind,
 * since onBind needs the started thread's looper. onDestroy tears down the window, the thread and
 * the UI queue in that order.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotExtraInfo;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotMode;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.processor.request.PostProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.DynamicShotUtils;
import com.samsung.android.app.galaxyraw.core2.util.LowPowerMode;
import com.samsung.android.app.galaxyraw.core2.util.ShootingMode;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public class PostProcessorLoggingService extends Service {
    private static final CLog.Tag TAG = new CLog.Tag(PostProcessorLoggingService.class.getSimpleName());
    private static final String CHANNEL_ID = "CameraLogViewer_Service_Channel";
    /**
     * Fixed ID under which the foreground notification is posted by startForeground.
     */
    private static final int NOTIFICATION_ID = 101;
    /**
     * Divisor turning byte counts into whole mebibytes by integer division, so fractions are
     * dropped; 3,221,225,472 bytes shows as 3072.
     */
    private static final long MEGA_BYTES = 1024L * 1024L;

    /**
     * Main-looper handler that every update method posts through. It is null before onCreate and
     * after onDestroy, and each poster checks for null, so updates arriving then change nothing on
     * screen.
     */
    private Handler mUiHandler;
    /**
     * Supplies the looper that LoggingHandler runs on, so every incoming message is handled off
     * the main thread.
     */
    private HandlerThread mLoggingHandlerThread;

    /**
     * Guards startForegroundService so the channel and startForeground run only on the first bind.
     * It is volatile and also read under the method's lock.
     */
    private volatile boolean mIsServiceForeground;

    private View mView;
    /**
     * The overlay's x and y are offsets from the screen centre, because gravity is set to CENTER
     * in initView; dragging rewrites them.
     */
    private WindowManager.LayoutParams mParams;
    private WindowManager mWindowManager;

    private TextView mAvailableMem;
    private TextView mThresholdMem;
    private TextView mTotalMem;

    private TextView mDsMode;
    private TextView mDsExtraInfo;
    private TextView mDeviceInfo;
    private TextView mRunningPhysicalId;
    private TextView mDFovSteamType;
    private TextView mActivatedSequenceNum;
    private TextView mPendingSequenceNum;
    private TextView mProcessCount;
    private TextView mRealtimeOverHeatLevel;
    private TextView mSequenceState;

    /**
     * Container for the per-request lines; the sequence-count updates switch it between visible
     * and invisible.
     */
    private LinearLayout mProcessRequestInfo;
    private TextView mShootingMode;
    private TextView mOverHeatLevel;
    private TextView mSavingType;
    private TextView mSequenceId;
    private TextView mPppDsMode;
    private TextView mPppDsExtraInfo;

    /**
     * Raw screen coordinates of the finger and the window offset, captured on ACTION_DOWN so each
     * move is applied relative to where the drag began.
     */
    private float mTouchX;
    private float mTouchY;
    private int mViewX;
    private int mViewY;
    /**
     * A move counts only when the finger has travelled at least 5 pixels on one axis. A drift of 3
     * by 4 pixels is ignored, while 6 by 0 pixels moves the window.
     */
    private static final int VALID_MOVE_MOTION_THRESHOLD = 5;
    /**
     * Lets the user drag the overlay. It works in raw screen coordinates, which stay stable while
     * the window itself moves under the finger.
     */
    private final View.OnTouchListener mViewTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mTouchX = event.getRawX();
                    mTouchY = event.getRawY();
                    mViewX = mParams.x;
                    mViewY = mParams.y;
                    break;
                case MotionEvent.ACTION_UP:
                    // Reports a click on release, since this listener consumes the touch stream
                    // and the view would otherwise never see one.
                    v.performClick();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The offset is truncated to int. A finger pressed at 100.0 and now at 137.6
                    // gives 37, so mParams.x becomes mViewX + 37.
                    int x = (int) (event.getRawX() - mTouchX);
                    int y = (int) (event.getRawY() - mTouchY);
                    if (Math.abs(x) < VALID_MOVE_MOTION_THRESHOLD && Math.abs(y) < VALID_MOVE_MOTION_THRESHOLD) {
                        break;
                    }
                    mParams.x = mViewX + x;
                    mParams.y = mViewY + y;
                    if (mUiHandler != null) {
                        // Defers the window-manager layout update to a later main-thread turn
                        // instead of running it inside touch dispatch.
                        mUiHandler.post(() -> updateView());
                    }
                    break;
            }
            // Consuming every event, including ACTION_DOWN, is what keeps MOVE and UP events
            // arriving at this view.
            return true;
        }
    };

    /**
     * Values clients put in Message.what. Codes 0 to 5 are chained, and the post-processing codes
     * are fixed literals 11 to 14, so senders must use these constants rather than assume they run
     * in order.
     */
    public static final int MSG_RESET_DATA = 0;
    public static final int MSG_DYNAMIC_SHOT_INFO_CHANGED = MSG_RESET_DATA + 1;
    public static final int MSG_RUNNING_PHYSICAL_ID_CHANGED = MSG_DYNAMIC_SHOT_INFO_CHANGED + 1;
    public static final int MSG_DYNAMIC_FOV_STREAM_TYPE_CHANGED = MSG_RUNNING_PHYSICAL_ID_CHANGED + 1;
    public static final int MSG_REALTIME_OVER_HEAT_HINT_CHANGED = MSG_DYNAMIC_FOV_STREAM_TYPE_CHANGED + 1;
    public static final int MSG_SUN_DETECTION_INFO_CHANGED = MSG_REALTIME_OVER_HEAT_HINT_CHANGED + 1;
    public static final int MSG_PPP_ACTIVATED_SEQUENCE_COUNT_CHANGED = 11;
    public static final int MSG_PPP_PENDING_SEQUENCE_COUNT_CHANGED = 14;
    public static final int MSG_PPP_SEQUENCE_STATE_CHANGED = 13;
    public static final int MSG_PPP_NEW_PROCESS_REQUEST_STARTED = 12;

    /**
     * Created fresh for each bind on the logging thread's looper. Each code expects its payload in
     * a set slot, obj or arg1, with the type cast below. A wrong type throws ClassCastException on
     * the worker thread, and codes not listed are ignored.
     */
    public class LoggingHandler extends Handler {
        public LoggingHandler(Looper loop) {
            super(loop);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RESET_DATA:
                    resetData();
                    break;
                case MSG_DYNAMIC_SHOT_INFO_CHANGED:
                    DynamicShotInfo info = (DynamicShotInfo) msg.obj;
                    updateDynamicShotInfo(info);
                    break;
                case MSG_RUNNING_PHYSICAL_ID_CHANGED:
                    String runningPhysicalId = (String) msg.obj;
                    updateRunningPhysicalId(runningPhysicalId);
                    break;
                case MSG_DYNAMIC_FOV_STREAM_TYPE_CHANGED:
                    String streamType = (String) msg.obj;
                    updateDynamicFovStreamType(streamType);
                    break;
                case MSG_REALTIME_OVER_HEAT_HINT_CHANGED:
                    String hint = (String) msg.obj;
                    updateRealtimeOverHeatHint(hint);
                    break;
                case MSG_SUN_DETECTION_INFO_CHANGED:
                    String runningConfigName = (String) msg.obj;
                    int index = msg.arg1;
                    updateSunDetectionInfo(runningConfigName, index);
                    break;
                case MSG_PPP_ACTIVATED_SEQUENCE_COUNT_CHANGED:
                    int activatedSequenceCount = msg.arg1;
                    updateActivatedSequenceNumber(activatedSequenceCount);
                    // Memory is re-sampled whenever either sequence count changes, so the memory
                    // lines track post-processing activity without a timer.
                    updateMemoryStatus();
                    break;

                case MSG_PPP_PENDING_SEQUENCE_COUNT_CHANGED:
                    int pendingSequenceCount = msg.arg1;
                    updatePendingSequenceNumber(pendingSequenceCount);
                    updateMemoryStatus();
                    break;

                case MSG_PPP_SEQUENCE_STATE_CHANGED:
                    String sequenceState = (String) msg.obj;
                    updateSequenceState(sequenceState);
                    break;

                case MSG_PPP_NEW_PROCESS_REQUEST_STARTED:
                    PostProcessRequest processRequest = (PostProcessRequest) msg.obj;
                    updateProcessRequestInfo(processRequest);
                    break;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CLog.e(TAG, "onCreate E");
        initView();

        mUiHandler = new Handler(getApplicationContext().getMainLooper());
        mLoggingHandlerThread = new HandlerThread("LoggingHandlerThread");
        // Started here so the looper already exists when onBind calls getLooper.
        mLoggingHandlerThread.start();
        CLog.e(TAG, "onCreate X");
    }

    @Override
    public IBinder onBind(Intent intent) {
        CLog.e(TAG, "onBind E");
        startForegroundService();
        updateRunningPhysicalId("null");
        updateDynamicFovStreamType("null");
        updateMemoryStatus();
        updateActivatedSequenceNumber(0);
        updatePendingSequenceNumber(0);
        updateSequenceState("IDLE");
        LoggingHandler loggingHandler = new LoggingHandler(mLoggingHandlerThread.getLooper());

        Messenger messenger = new Messenger(loggingHandler);

        CLog.e(TAG, "onBind X");

        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system will not restart this service on its own after killing it; it lives through
        // binding.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removes the overlay before stopping the worker. quitSafely lets messages already due
        // finish, and join waits for them, so no handler code runs afterwards. Only then is the UI
        // queue cleared, so the worker cannot post anything after the clear. An interrupt is
        // logged and teardown continues.
        super.onDestroy();
        CLog.e(TAG, "onDestroy E");

        if (mView != null) {
            mWindowManager.removeView(mView);
            mView = null;
        }

        if (mLoggingHandlerThread != null) {
            mLoggingHandlerThread.quitSafely();

            try {
                mLoggingHandlerThread.join();
            } catch (InterruptedException e) {
                CLog.c(TAG, "InterruptedException : " + e.getMessage());
            }

            mLoggingHandlerThread = null;
        }

        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
            mUiHandler = null;
        }

        CLog.e(TAG, "onDestroy X");
    }

    /**
     * Inflates with no parent, so the window params alone set the size. The layout must define
     * every ID looked up here, or later setText calls fail.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.post_processor_logging_service, null);
        mView.setOnTouchListener(mViewTouchListener);

        mAvailableMem = mView.findViewById(R.id.available_mem);
        mThresholdMem = mView.findViewById(R.id.threshold_mem);
        mTotalMem = mView.findViewById(R.id.total_mem);

        mDsMode = mView.findViewById(R.id.ds_mode);
        mDsExtraInfo = mView.findViewById(R.id.ds_extra_info);
        mDeviceInfo = mView.findViewById(R.id.device_info);
        mRunningPhysicalId = mView.findViewById(R.id.running_physical_id);
        mDFovSteamType = mView.findViewById(R.id.dfov_stream_type);
        mRealtimeOverHeatLevel = mView.findViewById(R.id.realtime_over_heat_level);
        mActivatedSequenceNum = mView.findViewById(R.id.activated_sequence_num);
        mPendingSequenceNum = mView.findViewById(R.id.pending_sequence_num);
        mSequenceState = mView.findViewById(R.id.sequence_state);

        mProcessRequestInfo = mView.findViewById(R.id.process_request_info);
        mShootingMode = mView.findViewById(R.id.shooting_mode);
        mSequenceId = mView.findViewById(R.id.sequence_id);
        mPppDsMode = mView.findViewById(R.id.ppp_ds_mode);
        mPppDsExtraInfo = mView.findViewById(R.id.ppp_ds_extra_info);
        mOverHeatLevel = mView.findViewById(R.id.over_heat_level);
        mSavingType = mView.findViewById(R.id.saving_type);
        mProcessCount = mView.findViewById(R.id.process_count);

        // Sized to its content, not focusable so key input keeps going to the app beneath, and
        // translucent so it can blend over that app.
        mParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        mParams.gravity = Gravity.CENTER;

        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mWindowManager.addView(mView, mParams);
        // The MemoryInfo is allocated once and refilled on every memory update instead of making a
        // new one each time.
        mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        mMemoryInfo = new ActivityManager.MemoryInfo();
    }

    /**
     * Synchronized together with the flag, so concurrent or repeated binds promote the service
     * only once. The camera and data-sync service types are checked by the platform against the
     * service's manifest declaration.
     */
    private synchronized void startForegroundService() {
        if (mIsServiceForeground) {
            return;
        }
        mIsServiceForeground = true;

        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "CameraLogViewer Service Channel",
                NotificationManager.IMPORTANCE_LOW);

        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);

        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setContentText(getApplicationContext().getString(R.string.camera_log_viewer_is_running))
                .setSmallIcon(R.drawable.aod_clock_shortcut_batteryicon)
                .build();

        startForeground(NOTIFICATION_ID, notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA | ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }

    /**
     * Reapplies mParams, so it picks up both drag positions and content size changes after
     * setText. It must run on the main thread and does nothing once onDestroy has cleared mView.
     */
    private void updateView() {
        if (mView != null) {
            mWindowManager.updateViewLayout(mView, mParams);
        }
    }

    private ActivityManager mActivityManager;
    /**
     * Shared between threads: filled by getMemoryInfo on the logging thread and read by
     * invokeLambdaUpdateMemoryStatus on the main thread.
     */
    private android.app.ActivityManager.MemoryInfo mMemoryInfo;

    /**
     * Samples memory on the calling thread, then posts the display step. Nothing is sampled once
     * mUiHandler is gone.
     */
    private void updateMemoryStatus() {
        if (mUiHandler != null) {
            mActivityManager.getMemoryInfo(mMemoryInfo);
            mUiHandler.post(new LoggingServiceRunnable(this, 1));
        }
    }

    /**
     * Formats the last sample in whole mebibytes. An availMem of 1,610,612,736 bytes shows as
     * 1536. It touches views, so it must run on the main thread.
     */
    static void invokeLambdaUpdateMemoryStatus(PostProcessorLoggingService service) {
        service.mAvailableMem.setText(service.getApplicationContext().getString(R.string.available_mem,
                service.mMemoryInfo.availMem / MEGA_BYTES));
        service.mThresholdMem.setText(service.getApplicationContext().getString(R.string.threshold_mem,
                service.mMemoryInfo.threshold / MEGA_BYTES));
        service.mTotalMem.setText(service.getApplicationContext().getString(R.string.total_mem,
                service.mMemoryInfo.totalMem / MEGA_BYTES));
        service.updateView();
    }

    /**
     * Puts only the physical-ID and stream-type lines back to "null"; all other lines keep their
     * last values.
     */
    private void resetData() {
        updateRunningPhysicalId("null");
        updateDynamicFovStreamType("null");
    }

    @SuppressLint("SetTextI18n")
    private void updateDynamicShotInfo(DynamicShotInfo info) {
        final int dsCondition = info.dsCondition;
        final int dsExtraInfo = info.dsExtraInfo;
        final long dsDeviceInfo = info.dsDeviceInfo;

        final int shotIndex = DynamicShotUtils.getShotIndex(dsCondition);
        // sub mode is held in bits 8-15 of the condition
        final int subMode = (dsCondition & 0xff00) >> 8;
        String mainMode = DynamicShotMode.getModeName(DynamicShotUtils.getUpperBits(dsCondition));
        List<DynamicShotExtraInfo> extraInfoList = DynamicShotExtraInfo.fromFlags(dsExtraInfo);

        if (mUiHandler != null) {
            mUiHandler.post(() -> {
                // A sub mode of 0 selects the format without a sub-mode field.
                if (subMode > 0) {
                    mDsMode.setText(getApplicationContext().getString(R.string.ds_mode_with_sub_mode, mainMode,
                            shotIndex, subMode));
                } else {
                    mDsMode.setText(getApplicationContext().getString(R.string.ds_mode, mainMode, shotIndex));
                }
                mDsExtraInfo.setText(getApplicationContext().getString(R.string.ds_extra_info,
                        extraInfoList.toString()));
                mDeviceInfo.setText(getApplicationContext().getString(R.string.ds_device_info, dsDeviceInfo));
                updateView();
            });
        }
    }

    private void updateRunningPhysicalId(String id) {
        if (mUiHandler != null) {
            mUiHandler.post(new LoggingServiceStringRunnable(this, id, 1));
        }
    }

    /**
     * Shows the ID inside a format string, so the placeholder "null" from onBind or resetData
     * appears as literal text.
     */
    static void invokeLambdaUpdateRunningPhysicalId(PostProcessorLoggingService service, String id) {
        service.mRunningPhysicalId.setText(service.getApplicationContext().getString(R.string.ppp_running_physical_id, id));
        service.updateView();
    }

    private void updateDynamicFovStreamType(String type) {
        if (mUiHandler != null) {
            mUiHandler.post(new LoggingServiceStringRunnable(this, type, 2));
        }
    }

    /**
     * Writes the stream type into its line and then re-lays out the window so its size fits the
     * new text.
     */
    static void invokeLambdaUpdateDynamicFovStreamType(PostProcessorLoggingService service, String type) {
        service.mDFovSteamType.setText(service.getApplicationContext().getString(R.string.dfov_stream_type, type));
        service.updateView();
    }

    private void updateRealtimeOverHeatHint(String hint) {
        if (mUiHandler != null) {
            mUiHandler.post(new LoggingServiceStringRunnable(this, hint, 3));
        }
    }

    /**
     * Writes the overheat hint text, which arrives as a string and is not decoded here, and then
     * re-lays out the window.
     */
    static void invokeLambdaUpdateRealtimeOverHeatHint(PostProcessorLoggingService service, String hint) {
        service.mRealtimeOverHeatLevel.setText(service.getApplicationContext().getString(R.string.pp_realtime_overheat_hint,
                hint));
        service.updateView();
    }

    private void updateSunDetectionInfo(final String devName, final int sunDetectedCount) {
        if (mUiHandler != null) {
            mUiHandler.post(new LoggingServiceRunnable(this, 0));
        }
    }

    static void invokeLambdaUpdateSunDetectionInfo(PostProcessorLoggingService service) {
        service.updateView();
    }

    private void updateActivatedSequenceNumber(int sequenceNumber) {
        if (mUiHandler != null) {
            mUiHandler.post(new LoggingServiceIntRunnable(this, sequenceNumber, 0));
        }
    }

    /**
     * A count above 0 shows the request panel; 0 or less makes it INVISIBLE, which keeps its space
     * in the layout. The pending-count update toggles the same panel, so whichever of the two
     * counts arrives last decides. For example, activated 2 followed by pending 0 hides it.
     */
    static void invokeLambdaUpdateActivatedSequenceNumber(PostProcessorLoggingService service, int sequenceNumber) {
        service.mActivatedSequenceNum.setText(service.getApplicationContext().getString(
                R.string.pp_activated_sequence_count_viewer, sequenceNumber));
        if (sequenceNumber > 0) {
            service.mProcessRequestInfo.setVisibility(View.VISIBLE);
        } else {
            service.mProcessRequestInfo.setVisibility(View.INVISIBLE);
        }
        service.updateView();
    }

    private void updatePendingSequenceNumber(int sequenceNumber) {
        if (mUiHandler != null) {
            mUiHandler.post(new LoggingServiceIntRunnable(this, sequenceNumber, 1));
        }
    }

    /**
     * Shows the pending count and applies the same visibility rule to the shared request panel.
     */
    static void invokeLambdaUpdatePendingSequenceNumber(PostProcessorLoggingService service, int sequenceNumber) {
        service.mPendingSequenceNum.setText(service.getApplicationContext().getString(
                R.string.ppp_pending_sequence_count_viewer, sequenceNumber));
        if (sequenceNumber > 0) {
            service.mProcessRequestInfo.setVisibility(View.VISIBLE);
        } else {
            service.mProcessRequestInfo.setVisibility(View.INVISIBLE);
        }
        service.updateView();
    }

    private void updateSequenceState(String sequenceState) {
        if (mUiHandler != null) {
            mUiHandler.post(new LoggingServiceStringRunnable(this, sequenceState, 0));
        }
    }

    /**
     * Writes the state name as given; onBind seeds it with "IDLE".
     */
    static void invokeLambdaUpdateSequenceState(PostProcessorLoggingService service, String sequenceState) {
        service.mSequenceState.setText(service.getApplicationContext().getString(
                R.string.ppp_sequence_state, sequenceState));
        service.updateView();
    }

    @SuppressLint("SetTextI18n")
    private void updateProcessRequestInfo(PostProcessRequest req) {
        try {
            final int sequenceId = req.getPpSequenceId();
            final ShootingMode shootingMode = ShootingMode.fromValue(
                    Optional.ofNullable(SemCaptureResult.getResultValue(req.getImageInfo().getCaptureResult(), SemCaptureResult.shootingMode)).orElse(0));
            final int overHeatHintValue = Optional.ofNullable(SemCaptureResult.getResultValue(req.getImageInfo().getCaptureResult(), SemCaptureResult.overHeatHint)).orElse(0);
            // The overheat level needs an exact match between a mode's mask and the hint value. A
            // value that equals no mask shows as NONE.
            final LowPowerMode overHeatLevel = Arrays.stream(LowPowerMode.values())
                    .filter(mode -> mode.mask == overHeatHintValue)
                    .findAny().orElse(LowPowerMode.NONE);
            final String ppDsMode = DynamicShotMode.getModeName(req.getDsMode());
            final String extraInfo = DynamicShotExtraInfo.fromFlags(req.getDsExtraInfo()).toString();
            // String concatenation turns the saving type into text via String.valueOf, so a null
            // value would show as "null".
            final String savingType = "" + req.getSavingType();
            final int currentProcessCount = req.getCurrentProcessCount();
            final int totalProcessCount = req.getTotalProcessCount();
            if (mUiHandler != null) {
                mUiHandler.post(() -> {
                    mShootingMode.setText(getApplicationContext().getString(R.string.pp_shooting_mode_viewer,
                            shootingMode));
                    mSequenceId.setText(getApplicationContext().getString(R.string.pp_sequence_id_viewer, sequenceId));
                    mPppDsMode.setText(getApplicationContext().getString(R.string.pp_ds_mode_viewer, ppDsMode));
                    mPppDsExtraInfo.setText(getApplicationContext().getString(R.string.ds_extra_info, extraInfo));
                    mOverHeatLevel.setText(getApplicationContext().getString(R.string.pp_overheat_level_viewer,
                            overHeatLevel));
                    mSavingType.setText(getApplicationContext().getString(R.string.pp_saving_type_viewer, savingType));
                    mProcessCount.setText(getApplicationContext().getString(R.string.pp_process_count_viewer,
                            currentProcessCount, totalProcessCount));
                    updateView();
                });
            }
        } catch (Exception e) {
        }
    }
}
