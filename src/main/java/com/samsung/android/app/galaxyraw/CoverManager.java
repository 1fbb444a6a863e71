/*
 * Drives the cover SDK and an LED back cover service from camera events. The constructor reads the
 * current cover state and registers for cover-state and generic camera events. It builds an
 * LedBackManager when an attached type-14 cover is present, and later cover-state callbacks create
 * or tear that manager down as the cover is attached or removed. While the manager exists,
 * orientation, shooting-mode, capture, timer-broadcast and recording events go to the LED service
 * as hand-built binder transactions, each gated on the manager, the cover state and usually on
 * facing 0. After clear the context and SDK manager are null, and onCoverStateChanged checks for
 * that and returns.
 */
package com.samsung.android.app.galaxyraw;

import com.google.common.base.ActionBroadcaster;
import anim.LedCoverLog;

import app.view.FeatureSupport;

import app.camera.config.CameraFeature;

import app.cover.led.LedBackManager;
import app.cover.led.LedCoverServiceConnection;

import ledbacksdk.ILedBackSdkService;
import ledbacksdk.LedBackSdkServiceProxy;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.CameraGenericEvent;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;
import com.samsung.android.app.galaxyraw.provider.CameraOrientationEventManager;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.sdk.cover.ScoverManager;
import com.samsung.android.sdk.cover.ScoverState;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.Optional;

class CoverManager extends ScoverManager.StateListener implements
        CameraOrientationEventManager.CameraOrientationEventListener,
        CameraSettings.ShootingModeChangedListener,
        CameraGenericEvent.EventListener
{
    private static String TAG = CoverManager.class.getSimpleName();

    /**
     * Single-method callback stored per event id in mEventHandlerMap and run by onGenericEvent.
     */
    @FunctionalInterface
    public interface EventHandler {
        void handle();
    }

    /**
     * Cover SDK entry point used to read the cover state and to register this listener; clear sets
     * it to null.
     */
    private ScoverManager mScoverManager;

    /**
     * Non-null only between initLedBackManager and clearLedBackManager. Nearly every notify method
     * checks it first, so a null value quietly turns LED updates into no-ops.
     */
    private LedBackManager mLedBackManager = null;
    /**
     * Last cover type read from the SDK. It starts at 2 and is set back to 2 when the state is
     * null or fake, or when the cover is detached while the camera is not running.
     */
    private int mCoverType = 2;
    private boolean mIsCoverAttached = false;

    /**
     * Last orientation code sent to the LED service. -1 means none has been sent yet, so the first
     * real code (0, 1 or 2) always differs and is sent; it is reset to -1 when the LED manager is
     * cleared.
     */
    private int mLastOrientation = -1;

    /**
     * Owning activity that supplies contexts, settings, the engine and the running flag; clear
     * sets it to null.
     */
    private GalaxyRaw mGalaxyRawContext;

    /**
     * Runnable form of launchDummyActivity, created once together with the manager.
     */
    private final Runnable mLaunchDummyActivityRunnable = this::launchDummyActivity;

    /**
     * Exactly the keys of mEventHandlerMap. The same set is passed to register in the constructor
     * and to unregister in clear, so both calls cover the same ids.
     */
    private final EnumSet<CameraGenericEvent.EventId> mEventIdEnumSet = EnumSet.of(
            CameraGenericEvent.EventId.RECORDING_RESUMED,
            CameraGenericEvent.EventId.RECORDING_STOPPED,
            CameraGenericEvent.EventId.RECORDING_PAUSED,
            CameraGenericEvent.EventId.RECORDING_STARTED,
            CameraGenericEvent.EventId.CAMERA_FACING_CHANGED
    );

    /**
     * Lookup from event id to handler, filled by CoverEventHandlerMap's constructor with one entry
     * for each id in mEventIdEnumSet.
     */
    private final EnumMap<CameraGenericEvent.EventId, CoverManager.EventHandler> mEventHandlerMap =
            new CoverEventHandlerMap(this, CameraGenericEvent.EventId.class);

    /**
     * Registered only while the LED manager exists; it turns shutter-timer broadcasts into LED
     * timer calls.
     */
    private final BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored. Any action other than the two registered ones
            // falls through the switch and is ignored too.
            if (intent == null || intent.getAction() == null) {
                return;
            }

            Log.d(TAG, "onReceive action : " + intent.getAction());
            switch (intent.getAction()) {
                case "camera.action.SHUTTER_TIMER_STARTED":
                    // A missing extra yields 0. The value is integer-divided by 1000, so 3000
                    // becomes 3 and 999 becomes 0, and notifyStartCameraTimer skips any result
                    // that is not positive.
                    int countDownTime =
                            intent.getIntExtra("countDownTime", 0);
                    notifyStartCameraTimer(countDownTime / 1000);
                    break;
                case "camera.action.SHUTTER_TIMER_CANCELED":
                    notifyCancelCameraTimer();
                    break;
            }
        }
    };

    /**
     * Only onCaptureStarted does any work; the other capture callbacks are empty.
     */
    private final Engine.CaptureEventListener mCaptureEventListener = new Engine.CaptureEventListener() {
        @Override
        public void onCaptureRequested() {
        }
        @Override
        public void onCaptureStarted() {
            // The icon is requested only for facing 0 with a TIMER setting of 0; with any other
            // timer value nothing is sent.
            if (isShutterLEDIconRequired()) {
                Log.v(TAG, "onCaptureStarted");
                LedBackManager ledBackManager = mLedBackManager;
                LedCoverLog.log("requestShowShutterLEDIcon");
                ILedBackSdkService service = ledBackManager.mILedBackSdkService;
                // The call goes through only when the service interface has been delivered and the
                // bind call succeeded. Otherwise the request is logged as a warning and dropped,
                // not queued.
                if (service != null && ledBackManager.mLedCoverServiceBound) {
                    try {
                        // Builds the binder call by hand: the interface token must come first, and
                        // readException rethrows any exception the remote side wrote into the
                        // reply.
                        LedBackSdkServiceProxy proxy = (LedBackSdkServiceProxy) service;
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        try {
                            // Transaction 2: show the shutter LED icon
                            data.writeInterfaceToken("com.sec.android.cover.ledback.ILedBackSdkService");
                            proxy.mRemote.transact(2, data, reply, 0);
                            reply.readException();
                        } finally {
                            reply.recycle();
                            data.recycle();
                        }
                    } catch (RemoteException e) {
                        // Remote failures are logged and not rethrown.
                        LedCoverLog.logError(e);
                    }
                } else {
                    LedCoverLog.logWarning("setState service not bound; mLedCoverServiceBound="
                            + ledBackManager.mLedCoverServiceBound + ", mILedBackSdkService="
                            + ledBackManager.mILedBackSdkService);
                }
            }
        }
        @Override
        public void onCaptureCancelled() {
        }
        @Override
        public void onCaptureStopped() {
        }
        @Override
        public void onCaptureInterrupted() {
        }
        @Override
        public void onCaptureCompleted() {
        }
        @Override
        public void onShutter() {
        }
    };

    /**
     * Reads the cover state once at construction. A null or fake state leaves the defaults in
     * place and skips LED setup.
     */
    public CoverManager(GalaxyRaw galaxyRawParent) {
        mGalaxyRawContext = galaxyRawParent;
        mScoverManager = new ScoverManager(mGalaxyRawContext.getApplicationContext());

        ScoverState coverState = mScoverManager.getCoverState();
        if (coverState != null && !coverState.isFakeCover()) {
            mCoverType = coverState.getType();
            mIsCoverAttached = coverState.getAttachState();
            Log.v(TAG, "CoverManager init - mCoverType " + mCoverType +
                    " mIsCoverAttached " + mIsCoverAttached);

            if (isLedBackCoverAvailable()) {
                initLedBackManager();
            }
        }
        // Both listeners are registered whatever the cover state, so a cover attached later still
        // reaches onCoverStateChanged.
        registerScoverStateListener();
        mGalaxyRawContext.registerGenericEventListener(mEventIdEnumSet, this);
    }

    private void registerScoverStateListener() {
        mScoverManager.registerListener(this);
    }

    private void unregisterScoverStateListener() {
        mScoverManager.unregisterListener(this);
    }

    /**
     * Unregistration and LED teardown run before the fields are nulled, because
     * clearLedBackManager needs mGalaxyRawContext to reach the engine and the broadcast manager.
     */
    public void clear() {
        mGalaxyRawContext.unregisterGenericEventListener(mEventIdEnumSet, this);
        unregisterScoverStateListener();
        clearLedBackManager();

        mScoverManager = null;
        mGalaxyRawContext = null;
    }

    /**
     * Undoes initLedBackManager. It removes the capture listener and broadcast receiver, empties
     * the queue, unbinds the service and resets its state flags when bound, then drops the
     * manager. It does nothing if no manager exists.
     */
    private void clearLedBackManager() {
        if (mLedBackManager != null) {
            Log.v(TAG, "clearLedBackManager");
            mGalaxyRawContext.getEngine().unregisterCaptureEventListener(mCaptureEventListener);
            unregisterCameraLocalBroadcastReceiver();
            LedBackManager ledBackManager = mLedBackManager;
            LedCoverLog.log("end");
            ledBackManager.mQueue.clear();
            // unbindService is called only when bindService reported success, and the state flags
            // are reset only in that branch.
            if (ledBackManager.mLedCoverServiceBound) {
                LedCoverServiceConnection connection = ledBackManager.mServiceConnection;
                ledBackManager.mContext.unbindService(connection);
                ledBackManager.mLedCoverServiceBound = false;
                ledBackManager.mCameraTimerRunning = false;
                ledBackManager.mVideoRecording = false;
                ledBackManager.mRecordingMode = false;
                ledBackManager.mBackCameraFacing = false;
                ledBackManager.mShutterIconShown = false;
                ledBackManager.mOrientationSet = false;
                ledBackManager.mFacingInfoSent = false;
                ledBackManager.mRecordingModeSent = false;
            } else {
                LedCoverLog.logWarning("end service not bound; mLedCoverServiceBound="
                        + ledBackManager.mLedCoverServiceBound + ", mILedBackSdkService="
                        + ledBackManager.mILedBackSdkService);
            }
            mLedBackManager = null;
            // Forces the next orientation to be sent to any new LED manager.
            mLastOrientation = -1;
        }
    }

    /**
     * Does nothing when Util.isDexDesktopMode reports true. A secure camera session is finished
     * outright. Otherwise DummyActivity is started without history, and a missing or disabled
     * activity is logged instead of crashing.
     */
    private void handleCoverClosed() {
        if (Util.isDexDesktopMode(mGalaxyRawContext.getApplicationContext())) {
            return;
        }

        if (mGalaxyRawContext.getCameraSettings().isSecureCamera()) {
            Log.d(TAG, "finish secure mGalaxyRawContext when cover close");
            mGalaxyRawContext.finish();
        } else {
            Intent intent = new Intent();
            intent.setClassName("com.samsung.android.app.galaxyraw",
                    "com.samsung.android.app.galaxyraw.DummyActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            try {
                mGalaxyRawContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "DummyActivity was disabled!!");
            }
        }
    }

    public int getCoverType() {
        return mCoverType;
    }

    /**
     * Idempotent: once a manager exists, later calls return at once, so the constructor, start and
     * cover-attach callbacks can all call it.
     */
    private void initLedBackManager() {
        if (mLedBackManager == null) {
            Log.v(TAG, "initLedBackManager");

            Context context = mGalaxyRawContext.getApplicationContext();
            LedBackManager ledBackManager = new LedBackManager();
            // A fresh queue is attached to the manager and cleared before the service is bound.
            LinkedList queue = ledBackManager.mQueue = new LinkedList<>();
            LedCoverServiceConnection connection = ledBackManager.mServiceConnection =
                    new LedCoverServiceConnection(ledBackManager);
            ledBackManager.mContext = context;
            // Assigned before the notify calls below, because they return early while
            // mLedBackManager is null.
            mLedBackManager = ledBackManager;
            LedCoverLog.log("start");
            queue.clear();
            // Queries the cover state again through a new ScoverManager on the application
            // context, so binding depends on the live state, not on the cached fields.
            ScoverState coverState = new ScoverManager(context).getCoverState();
            // Bind only when an attached LED back cover (type 14) is present
            if (coverState != null && coverState.attached && coverState.type == 14) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.sec.android.cover.ledcover",
                        "com.sec.android.cover.ledback.LedBackSdkService"));
                // The return value of bindService becomes the bound flag that every transaction
                // and clearLedBackManager check.
                ledBackManager.mLedCoverServiceBound =
                        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                LedCoverLog.log("start, mLedCoverServiceBound=" + ledBackManager.mLedCoverServiceBound);
            } else {
                LedCoverLog.logWarning("start, wrong Cover type or cover not attached");
            }
            // The receiver and capture listener are registered even if binding failed; the
            // transaction methods then only log warnings.
            registerCameraLocalBroadcastReceiver();
            mGalaxyRawContext.getEngine().registerCaptureEventListener(mCaptureEventListener);
            // Sends the current facing and the recording-mode flag right away, so the LED service
            // starts from the present state.
            notifyCameraFacingInfo();
            notifyRecordingModeInfo();
        }
    }

    public boolean isCoverAttached() {
        return mIsCoverAttached;
    }

    private boolean isLedBackCoverAvailable() {
        // Cover type 14 is the LED back cover
        return mCoverType == 14 && mIsCoverAttached;
    }

    /**
     * True for facing 0 and a TIMER setting of 0, while the LED manager exists and an attached
     * type-14 cover is cached.
     */
    private boolean isShutterLEDIconRequired() {
        return mLedBackManager != null && isLedBackCoverAvailable()
                && mGalaxyRawContext.getCameraSettings().getCameraFacing() == 0
                && mGalaxyRawContext.getCameraSettings().get(CameraSettings.Key.TIMER) == 0;
    }

    /**
     * Uses the same intent and error handling as the non-secure branch of handleCoverClosed.
     */
    private void launchDummyActivity() {
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.app.galaxyraw",
                "com.samsung.android.app.galaxyraw.DummyActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            mGalaxyRawContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "DummyActivity was disabled!!");
        }
    }

    /**
     * Deduplicates: a code equal to mLastOrientation is dropped, so repeated callbacks that map to
     * the same code send nothing.
     */
    private void notifyCameraOrientation(int orientation) {
        if (mLedBackManager != null && isLedBackCoverAvailable()
                && mLastOrientation != orientation) {
            Log.d(TAG, "notifyCameraOrientation mLastOrientation : "
                    + mLastOrientation + ", orientation : " + orientation);
            mLastOrientation = orientation;
            mLedBackManager.setCameraOrientation(orientation);
        }
    }

    private void notifyCancelCameraTimer() {
        if (mLedBackManager != null && isLedBackCoverAvailable()
                && mGalaxyRawContext.getCameraSettings().getCameraFacing() == 0) {
            Log.v(TAG, "notifyCancelCameraTimer");
            mLedBackManager.cancelCameraTimer();
        }
    }

    /**
     * Needs a positive countdown in seconds. beginTime is the wall-clock start in milliseconds and
     * is sent along with it.
     */
    private void notifyStartCameraTimer(int countDownTime) {
        if (mLedBackManager != null && isLedBackCoverAvailable() && countDownTime > 0
                && mGalaxyRawContext.getCameraSettings().getCameraFacing() == 0) {

            long beginTime = System.currentTimeMillis();
            Log.v(TAG, "notifyStartCameraTimer countDownTime " + countDownTime +
                    " beginTime " + beginTime);

            LedBackManager ledBackManager = mLedBackManager;
            LedCoverLog.log("setCameraTimer countDownTime: " + countDownTime + "beginTime: " + beginTime);
            ILedBackSdkService service = ledBackManager.mILedBackSdkService;
            if (service != null && ledBackManager.mLedCoverServiceBound) {
                try {
                    LedBackSdkServiceProxy proxy = (LedBackSdkServiceProxy) service;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // Transaction 1: start the camera timer
                        data.writeInterfaceToken("com.sec.android.cover.ledback.ILedBackSdkService");
                        // The argument order is fixed by the receiving interface: the countdown
                        // int first, then the begin-time long.
                        data.writeInt(countDownTime);
                        data.writeLong(beginTime);
                        proxy.mRemote.transact(1, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    LedCoverLog.logError(e);
                }
            } else {
                LedCoverLog.logWarning("setState service not bound; mLedCoverServiceBound="
                        + ledBackManager.mLedCoverServiceBound + ", mILedBackSdkService="
                        + ledBackManager.mILedBackSdkService);
            }
        }
    }

    /**
     * Passes true to setBackCameraFacing when facing is 0, and false for any other facing value.
     */
    public void notifyCameraFacingInfo() {
        if (mLedBackManager != null && isLedBackCoverAvailable()) {
            int facing = mGalaxyRawContext.getCameraSettings().getCameraFacing();
            Log.i(TAG, "notifyCameraFacingInfo facing : " + facing);
            mLedBackManager.setBackCameraFacing(facing == 0);
        }
    }
    /**
     * Always sends recording mode off, whatever the current shooting mode, and the log line prints
     * a literal false to match.
     */
    public void notifyRecordingModeInfo() {
        if (mLedBackManager != null && isLedBackCoverAvailable()) {
            Log.d(TAG, "notifyRecordingModeInfo isRecordingMode : " + false);
            mLedBackManager.setRecordingModeOff();
        }
    }
    /**
     * Runs for both the started and the resumed event; a non-zero facing sends nothing.
     */
    public void notifyStartVideoRecording() {
        if (mLedBackManager != null && isLedBackCoverAvailable()
                && mGalaxyRawContext.getCameraSettings().getCameraFacing() == 0) {
            Log.v(TAG, "notifyStartVideoRecording");
            LedBackManager ledBackManager = mLedBackManager;
            LedCoverLog.log("startLEDVideoRecording");
            ILedBackSdkService service = ledBackManager.mILedBackSdkService;
            if (service != null && ledBackManager.mLedCoverServiceBound) {
                try {
                    LedBackSdkServiceProxy proxy = (LedBackSdkServiceProxy) service;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // Transaction 8: start LED video recording
                        data.writeInterfaceToken("com.sec.android.cover.ledback.ILedBackSdkService");
                        proxy.mRemote.transact(8, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    LedCoverLog.logError(e);
                }
            } else {
                LedCoverLog.logWarning("setState service not bound; mLedCoverServiceBound="
                        + ledBackManager.mLedCoverServiceBound + ", mILedBackSdkService="
                        + ledBackManager.mILedBackSdkService);
            }
        }
    }

    /**
     * Runs for both the stopped and the paused event, and is gated the same way as
     * notifyStartVideoRecording.
     */
    public void notifyStopVideoRecording() {
        if (mLedBackManager != null && isLedBackCoverAvailable()
                && mGalaxyRawContext.getCameraSettings().getCameraFacing() == 0) {
            Log.v(TAG, "notifyStopVideoRecording");
            LedBackManager ledBackManager = mLedBackManager;
            LedCoverLog.log("stopLEDVideoRecording");
            ILedBackSdkService service = ledBackManager.mILedBackSdkService;
            if (service != null && ledBackManager.mLedCoverServiceBound) {
                try {
                    LedBackSdkServiceProxy proxy = (LedBackSdkServiceProxy) service;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // Transaction 9: stop LED video recording
                        data.writeInterfaceToken("com.sec.android.cover.ledback.ILedBackSdkService");
                        proxy.mRemote.transact(9, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    LedCoverLog.logError(e);
                }
            } else {
                LedCoverLog.logWarning("setState service not bound; mLedCoverServiceBound="
                        + ledBackManager.mLedCoverServiceBound + ", mILedBackSdkService="
                        + ledBackManager.mILedBackSdkService);
            }
        }
    }

    /**
     * Listens through the app's local broadcast manager for the two shutter-timer actions that
     * mLocalBroadcastReceiver handles.
     */
    private void registerCameraLocalBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("camera.action.SHUTTER_TIMER_STARTED");
        intentFilter.addAction("camera.action.SHUTTER_TIMER_CANCELED");
        CameraLocalBroadcastManager.register(mGalaxyRawContext.getApplicationContext(),
                mLocalBroadcastReceiver, intentFilter);
    }

    private void unregisterCameraLocalBroadcastReceiver() {
        // The context check keeps this from failing if the context has already been nulled.
        if (mGalaxyRawContext != null && mLocalBroadcastReceiver != null) {
            CameraLocalBroadcastManager.unregister(mGalaxyRawContext.getApplicationContext(),
                    mLocalBroadcastReceiver);
        }
    }

    /**
     * Rounds the raw angle, then maps it to a cover code: a rounded 0 or 180 sends 0, 270 sends 1
     * and 90 sends 2. Any rounded value outside these four sends nothing.
     */
    @Override
    public void onCameraOrientationChanged(int o) {
        if (mLedBackManager != null && isLedBackCoverAvailable()) {
            int newOrientation = Util.roundOrientation(o);
            Log.i(TAG, "onCameraOrientationChanged newOrientation : " + newOrientation);

            switch (newOrientation) {
                case 0:
                    notifyCameraOrientation(0);
                    break;
                case 180:
                    notifyCameraOrientation(0);
                    break;
                case 270:
                    notifyCameraOrientation(1);
                    break;
                case 90:
                    notifyCameraOrientation(2);
                    break;
            }
        }
    }

    /**
     * Ignores the passed state and re-reads it from mScoverManager. It returns early after clear,
     * when either field is null, and when Util.isDexDesktopMode reports true.
     */
    @Override
    public void onCoverStateChanged(ScoverState coverState) {
        if (mGalaxyRawContext != null && mScoverManager != null) {
            if (Util.isDexDesktopMode(mGalaxyRawContext.getApplicationContext())) {
                return;
            }
            ScoverState state = mScoverManager.getCoverState();
            if (state != null && !state.isFakeCover()) {
                mCoverType = state.getType();
                // While the camera runs, attach changes are acted on. Otherwise only the cached
                // fields are updated, and LED setup waits for a later call.
                if (mGalaxyRawContext.isRunning()) {
                    // Attach and detach broadcasts go out only when the
                    // SUPPORT_HEART_RATE_SENSOR_SHUTTER feature is supported, and only for cover
                    // types that isSupportHrmShutterInCurrentCoverType rejects.
                    if (FeatureSupport.isSupported(CameraFeature.SUPPORT_HEART_RATE_SENSOR_SHUTTER) && !isSupportHrmShutterInCurrentCoverType(mCoverType)) {
                        // Compares the old cached flag with the new state, which is why
                        // mIsCoverAttached is updated only after this block.
                        if (!mIsCoverAttached && state.getAttachState()) {
                            ActionBroadcaster.send(mGalaxyRawContext.getApplicationContext(),
                                    "camera.action.COVER_ATTACHED");
                        } else if (mIsCoverAttached && !state.getAttachState()) {
                            ActionBroadcaster.send(mGalaxyRawContext.getApplicationContext(),
                                    "camera.action.COVER_DETACHED");
                        }
                    }
                    mIsCoverAttached = state.getAttachState();
                    Log.v(TAG, "onCoverStateChanged mCoverType " + mCoverType +
                            " mIsCoverAttached " + mIsCoverAttached);

                    // For type 14, attaching builds the LED manager and registers orientation and
                    // shooting-mode listeners; detaching unregisters them and tears the manager
                    // down.
                    if (mCoverType == 14) {
                        if (mIsCoverAttached) {
                            initLedBackManager();
                            registerScoverForegroundLifetimeListeners();
                        } else {
                            unregisterScoverForegroundLifetimeListeners();
                            clearLedBackManager();
                        }
                    }

                    // A false switch state is handled as the cover being closed, even in the same
                    // callback that attached the cover.
                    if (!state.getSwitchState()) {
                        //Cover Close
                        Log.v(TAG, "State Cover Close");
                        handleCoverClosed();
                    }

                } else {
                    mIsCoverAttached = state.getAttachState();
                    // A detached cover resets the type to 2, so isLedBackCoverAvailable stays
                    // false.
                    if (!mIsCoverAttached) {
                        mCoverType = 2;
                    }
                    Log.d(TAG, "onCoverStateChanged camera is not running, mCoverType : " + mCoverType +
                            " mIsCoverAttached " + mIsCoverAttached);
                }

            } else {
                Log.w(TAG, "Cover state is null or fake.");
                // Only the type is reset here; mIsCoverAttached keeps its last value.
                mCoverType = 2;
            }
        } else {
            Log.w(TAG, "galaxyRawContext is null or SCoverManger is null return.");
        }
    }

    /**
     * An id without a handler in the map yields null, which the Optional turns into a no-op.
     */
    @Override
    public void onGenericEvent(CameraGenericEvent.EventId eventId) {
        Log.i(TAG, "onGenericEvent : " + eventId);
        Optional.ofNullable(mEventHandlerMap.get(eventId)).ifPresent(
                eventHandler -> eventHandler.handle());
    }

    @Override
    public void onShootingModeChanged(int newShootingMode, int oldShootingMode, boolean uiChangeOnly) {
        if (mLedBackManager != null && isLedBackCoverAvailable()) {
            Log.i(TAG, "onShootingModeChanged shootingMode : " + newShootingMode);
            notifyRecordingModeInfo();
        }
    }

    /**
     * Cancels any running LED countdown while the LED cover is in use.
     */
    public void onStop() {
        if (mLedBackManager != null && isLedBackCoverAvailable()) {
            Log.v(TAG, "onPause");
            mLedBackManager.cancelCameraTimer();
        }
    }

    /**
     * Registers this object for orientation and shooting-mode callbacks only when the LED cover is
     * available.
     */
    public void registerScoverForegroundLifetimeListeners() {
        if (isLedBackCoverAvailable()) {
            Log.d(TAG, "registerScoverForegroundLifetimeListeners");
            CameraOrientationEventManager.getInstance(mGalaxyRawContext.getApplicationContext()).registerListener(this);
            mGalaxyRawContext.getCameraSettings().registerShootingModeChangedListener(this);
        }
    }

    /**
     * Recreates the LED manager if the cover is available, and does nothing when one already
     * exists.
     */
    public void start() {
        if (isLedBackCoverAvailable()) {
            Log.v(TAG, "start");
            initLedBackManager();
        }
    }

    /**
     * Unregisters unconditionally, unlike the register method, and needs a non-null context.
     */
    public void unregisterScoverForegroundLifetimeListeners() {
        CameraOrientationEventManager.getInstance(mGalaxyRawContext.getApplicationContext()).unregisterListener(this);
        mGalaxyRawContext.getCameraSettings().unregisterShootingModeChangedListener(this);
    }

    /**
     * True for cover types 2, 9, 10, 12 and 14. For example, type 14 returns true, so
     * onCoverStateChanged sends no attach broadcast for it.
     */
    public boolean isSupportHrmShutterInCurrentCoverType(int coverType) {
        return coverType == 2 ||
                coverType == 12 ||
                coverType == 14 ||
                coverType == 9 ||
                coverType == 10;
    }
}
