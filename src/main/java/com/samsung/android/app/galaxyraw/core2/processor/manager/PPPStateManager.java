/*
 * Pauses and resumes the post processor while another app takes or frees the camera and
 * post-processing work is still queued. Camera availability events arrive on a private
 * HandlerThread once the callback is registered. An availability event schedules resumePPP ten
 * seconds later on a single-thread scheduler. An unavailability event cancels that pending resume
 * or pauses at once. The PAUSED/RESUMED field, checked against the "service.camera.client" system
 * property, stops a pause or resume from repeating and ignores events where this app's own package
 * is the camera client. initializeStateManager must run before registering, since it sets the
 * CameraManager, the package name and the starting RESUMED state.
 */
package com.samsung.android.app.galaxyraw.core2.processor.manager;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SemSystemProperties;

import com.samsung.android.app.galaxyraw.core2.processor.PictureProcessorManager;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PPPStateManager {
    private static final CLog.Tag TAG = new CLog.Tag(ProcessingState.class.getSimpleName());
    private CameraManager mCameraManager;
    private ProcessingState mProcessingState;
    private Context mContext;
    /**
     * Guards registering and unregistering so that repeated calls in the same direction do
     * nothing.
     */
    private boolean isCallbackRegistered;
    private Handler mBackgroundHandler;
    private HandlerThread mBackgroundHandlerThread;
    /**
     * Set from Context.getPackageName in initializeStateManager and used to ignore availability
     * changes where this app is the camera client.
     */
    private String GALAXY_RAW_PACKAGE;
    /**
     * Set when a delayed resume is scheduled, so later availability events don't queue a second
     * one; cleared on each unavailability event.
     */
    private boolean mIsStateChangeScheduled;
    private ScheduledExecutorService mExecutorService;
    /**
     * Latest scheduled resume, kept so that an unavailability event can cancel it.
     */
    private ScheduledFuture mExecutorResult;

    private final CameraManager.AvailabilityCallback mAvailabilityCallback = new CameraManager.AvailabilityCallback() {
        @Override
        public void onCameraAvailable(String cameraId) {
            super.onCameraAvailable(cameraId);
            CLog.i(TAG, "Camera is Available for camera Id = " + cameraId + " PackageName=" + SemSystemProperties.get
                    ("service.camera.client"));
            // Acts only when the state is PAUSED and the camera client is another package. For
            // example, when the state is PAUSED and another app then releases the camera, exactly
            // one resume is queued for 10 s.
            if (isProcessingStateChangeRequired(ProcessingState.PAUSED) && !mIsStateChangeScheduled) {
                CLog.i(TAG, "Scheduling ResumePPP after 10 seconds");
                mIsStateChangeScheduled = true;
                mExecutorResult =  mExecutorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        PictureProcessorManager.getInstance().resumePPP();
                        // The state is updated after resumePPP on the scheduler thread, so it
                        // still reads PAUSED until the resume has actually run.
                        setProcessingState(ProcessingState.RESUMED);
                    }
                }, 10, TimeUnit.SECONDS);
            }
        }

        @Override
        public void onCameraUnavailable(String cameraId) {
            CLog.i(TAG, "Camera is Unavailable for camera Id = " + cameraId + " PackageName=" + SemSystemProperties.get
                    ("service.camera.client"));
            // A pending resume is cancelled rather than pausing again, because the state is still
            // PAUSED. cancel(false) does not interrupt a resume that has already started (and still
            // returns true for it), so a pause is queued behind it on the same scheduler thread; it
            // does nothing when the resume never ran.
            if (mExecutorResult != null && !mExecutorResult.isDone()) {
                CLog.i(TAG, "Cancelling current task");
                mExecutorResult.cancel(false);
                mExecutorService.execute(PPPStateManager.this::pausePPPIfRequired);
            } else {
                pausePPPIfRequired();
            }
            mIsStateChangeScheduled = false;
        }
    };

    /**
     * Pauses only from RESUMED with a foreign camera client. It runs either directly on the
     * handler thread or on the scheduler thread, behind a cancelled resume.
     */
    private void pausePPPIfRequired() {
        if (isProcessingStateChangeRequired(ProcessingState.RESUMED)) {
            PictureProcessorManager.getInstance().pausePPP();
            setProcessingState(ProcessingState.PAUSED);
        }
    }

    /**
     * Both worker threads start here, before initializeStateManager, so the handler already exists
     * when the callback is registered.
     */
    public PPPStateManager() {
        mExecutorService = Executors.newSingleThreadScheduledExecutor();
        startBackgroundHandler();
    }

    enum ProcessingState {
        PAUSED, RESUMED
    }

    public void initializeStateManager(Context context) {
        CLog.i(TAG, "initializeStateManager");
        mContext = context;
        mCameraManager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
        GALAXY_RAW_PACKAGE = mContext.getPackageName();
        mProcessingState = ProcessingState.RESUMED;
    }

    public ProcessingState getProcessingState() {
        return mProcessingState;
    }

    public void setProcessingState(ProcessingState processingState) {
        mProcessingState = processingState;
    }

    /**
     * True when the state equals the given one and the current camera client is not this package.
     * For example, RESUMED with another app's package returns true for a pause check.
     */
    private boolean isProcessingStateChangeRequired(ProcessingState procesingState) {
        String packageName = SemSystemProperties.get("service.camera.client");
        return (getProcessingState() == procesingState && !(packageName.equals(GALAXY_RAW_PACKAGE)));
    }

    public void registerCameraAvailabilityCallabck() {
        if (!isCallbackRegistered) {
            CLog.i(TAG, "Register camera availability callback");
            // Availability callbacks are delivered on the background handler's looper, not on the
            // caller's thread.
            mCameraManager.registerAvailabilityCallback(mAvailabilityCallback, mBackgroundHandler);
            isCallbackRegistered = true;
        }
    }

    public void unRegisterCameraAvailabilityCallabck() {
        if (isCallbackRegistered) {
            CLog.i(TAG, "Unregister camera availability callback");
            mCameraManager.unregisterAvailabilityCallback(mAvailabilityCallback);
            isCallbackRegistered = false;
        }
    }

    private void startBackgroundHandler() {
        if (mBackgroundHandlerThread == null) {
            mBackgroundHandlerThread = new HandlerThread("BackgroundHandlerThread");
            mBackgroundHandlerThread.start();
            mBackgroundHandler = new Handler(mBackgroundHandlerThread.getLooper());
        }
    }
}
