/*
 * Tracks three request sequence ids for each camera device: the id that started or restarted
 * preview, the id of the latest settings request, and the latest id the device reported as
 * applied, failed or removed. Events arrive both as engine request events and as preview state
 * callbacks, because the constructor registers this instance with the callback holder.
 * onStartPreviewPrepared must come first: it stores the camera count and empties the maps, and
 * each later start or restart request seeds one device. When the applied ids catch up with the
 * start ids on every camera while previewing, start-preview completion is posted to the UI thread,
 * and a queued WAIT_LAST_SETTINGS_APPLIED request is released once settings catch up as well.
 */
package com.samsung.android.app.galaxyraw.engine;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.PreviewStateCallback;
import com.samsung.android.app.galaxyraw.engine.callback.MakerCallbackHolder;
import com.samsung.android.app.galaxyraw.engine.request.CameraId;
import com.samsung.android.app.galaxyraw.engine.request.RequestId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.sec.android.app.TraceWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class RequestEventManager implements InternalEngine.RequestEventListener, PreviewStateCallback {
    private static final String TAG = "RequestEventManager";
    /**
     * -1 means nothing is pending; a pending -1 is never greater than an applied id, so it never
     * holds back a check.
     */
    private static final int INITIAL_SEQUENCE_ID = -1;
    private final CommonEngine mEngine;
    private final List<Engine.PreviewEventListener> mPreviewEventListeners = new CopyOnWriteArrayList<>();
    /**
     * The callbacks and the two queries hold this lock while they use the maps;
     * handlePreviewRequestApplied and initializeSequenceIdList run with it already held.
     */
    private final Object mSequenceIdLock = new Object();
    private final HashMap<Integer, Integer> mStartPreviewSequenceIdList = new HashMap<>();
    private final HashMap<Integer, Integer> mApplySettingsSequenceIdList = new HashMap<>();
    /**
     * Latest id per device that has finished, counting applied, errored and removed requests.
     */
    private final HashMap<Integer, Integer> mAppliedSequenceIdList = new HashMap<>();
    /**
     * Start preview counts as complete only when this many devices have a start id recorded.
     */
    private int mNumberOfCamera;

    public RequestEventManager(CommonEngine engine, MakerCallbackHolder callbackHolder) {
        mEngine = engine;
        callbackHolder.setPreviewStateCallback(this);
    }

    /**
     * Example: with a start id of 5, an applied report of 6 passes 5 <= 6 and the completion check
     * runs, while a report of 4 leaves it pending; a start id of -1 skips the check.
     */
    private void handlePreviewRequestApplied(int deviceId, int sequenceId) {
        Log.d(TAG, "handlePreviewRequestApplied : deviceId = " + deviceId + ", sequenceId = " + sequenceId);
        // replace only updates devices already seeded by a start or restart request.
        mAppliedSequenceIdList.replace(deviceId, sequenceId);

        if (mStartPreviewSequenceIdList.get(deviceId) != INITIAL_SEQUENCE_ID
                && mStartPreviewSequenceIdList.get(deviceId) <= mAppliedSequenceIdList.get(deviceId)) {
            // This device has caught up, but another camera may not have, or the engine may not be
            // previewing yet, so only the settings waiter is checked.
            if (!isStartPreviewRequestApplied()) {
                notifyWaitLastSettingsApplied();
                return;
            }
            TraceWrapper.asyncTraceEnd("StartPreviewRequest", 0);
            PerformanceLog.log("Device - StartPreviewRequest", false);
            // Posted so the listeners run on the UI thread instead of inside the lock.
            mEngine.postToUiThread(this::runStartPreviewCompleted);
            mStartPreviewSequenceIdList.forEach(new RequestEventConsumer(this, 1));
        }

        // Settings can catch up on any applied report, so the waiter is checked even when no start
        // preview is pending.
        notifyWaitLastSettingsApplied();
    }

    /**
     * Applied is reset to -1 together with settings, so a device counts as started only after it
     * reports again.
     */
    private void initializeSequenceIdList(int cameraId, int sequenceId) {
        mStartPreviewSequenceIdList.put(cameraId, sequenceId);
        mApplySettingsSequenceIdList.put(cameraId, INITIAL_SEQUENCE_ID);
        mAppliedSequenceIdList.put(cameraId, INITIAL_SEQUENCE_ID);
    }

    /**
     * The second argument is not used; the cameraId entry is reset to -1.
     */
    void runClearApplySettingsSequenceId(Integer cameraId, Integer currentApplySeqId) {
        mApplySettingsSequenceIdList.replace(cameraId, INITIAL_SEQUENCE_ID);
    }

    /**
     * The engine's generic listener is notified first, then each registered listener; the
     * copy-on-write list lets listeners register or unregister during the loop.
     */
    void runStartPreviewCompleted() {
        mEngine.getGenericEventListener().onStartPreviewCompleted();
        for (Engine.PreviewEventListener listener : mPreviewEventListeners) {
            listener.onStartPreviewCompleted();
        }
    }

    void runResetStartPreviewSequenceId(Integer cameraId, Integer currentSequenceId) {
        mStartPreviewSequenceIdList.replace(cameraId, INITIAL_SEQUENCE_ID);
    }

    void runStartPreviewRequested() {
        mEngine.getGenericEventListener().onStartPreviewRequested();
        mPreviewEventListeners.forEach(Engine.PreviewEventListener::onStartPreviewRequested);
    }

    // Releases a waiting WAIT_LAST_SETTINGS_APPLIED request once all requested settings are applied.
    private void notifyWaitLastSettingsApplied() {
        // isWaiting is evaluated first, so the settings scan and its log run only while a request
        // is blocked.
        if (mEngine.getRequestQueue().isWaiting(RequestId.WAIT_LAST_SETTINGS_APPLIED) && isLastSettingsApplied()) {
            PerformanceLog.log("Capture - WaitLastSettingsAppliedRequest", false);
            mEngine.getRequestQueue().notifyRequest(RequestId.WAIT_LAST_SETTINGS_APPLIED);
        }
    }

    public void clearApplySettingsSequenceId() {
        synchronized (mSequenceIdLock) {
            Log.v(TAG, "clearApplySettingsSequenceId");
            mApplySettingsSequenceIdList.forEach(new RequestEventConsumer(this, 0));
        }
    }

    /**
     * Example: requested {0:7, 1:-1} and applied {0:7, 1:3} give true; requesting 8 on device 0
     * gives false until device 0 reports 8. An empty map gives true.
     */
    public boolean isLastSettingsApplied() {
        synchronized (mSequenceIdLock) {
            Log.i(TAG, "isLastSettingsApplied - mApplySettingsSequenceId : " + mApplySettingsSequenceIdList
                    + ", mAppliedSequenceId : " + mAppliedSequenceIdList);
            for (int key : mApplySettingsSequenceIdList.keySet()) {
                if (mApplySettingsSequenceIdList.get(key) > mAppliedSequenceIdList.get(key)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Example with two cameras: start {0:5, 1:5} and applied {0:6, 1:4} give false until camera 1
     * reports at least 5. Outside PREVIEWING the result is always false.
     */
    public boolean isStartPreviewRequestApplied() {
        synchronized (mSequenceIdLock) {
            if (mEngine.isCurrentState(Engine.State.PREVIEWING)) {
                if (mStartPreviewSequenceIdList.size() != mNumberOfCamera) {
                    Log.v(TAG, "isPreviewing ");
                    return false;
                }
                for (int key : mStartPreviewSequenceIdList.keySet()) {
                    if (mStartPreviewSequenceIdList.get(key) > mAppliedSequenceIdList.get(key)) {
                        Log.v(TAG, "mStartPreviewSequenceIdList ");
                        return false;
                    }
                }
                return true;
            }
            Log.v(TAG, "isPreviewing ");
            return false;
        }
    }

    @Override
    public void onApplySettingsRequested(int cameraId, int settingsSequenceId) {
        synchronized (mSequenceIdLock) {
            Log.d(TAG, "onApplySettingsRequested" + " : " + settingsSequenceId);
            // replace ignores devices that are not seeded yet, so settings requested before start
            // preview are not tracked.
            mApplySettingsSequenceIdList.replace(cameraId, settingsSequenceId);
        }
    }

    @Override
    public void onPreviewRequestApplied(int sequenceId, CamDevice device) {
        synchronized (mSequenceIdLock) {
            handlePreviewRequestApplied(CameraId.getDeviceId(device), sequenceId);
        }
    }

    @Override
    public void onPreviewRequestError(int sequenceId, CamDevice device) {
        synchronized (mSequenceIdLock) {
            Log.d(TAG, "onPreviewRequestError" + " : " + sequenceId);
            // An errored request counts as finished, and unlike a removed one its id may move the
            // applied id backwards; neither completion nor the waiter is checked here.
            mAppliedSequenceIdList.replace(CameraId.getDeviceId(device), sequenceId);
        }
    }

    @Override
    public void onPreviewRequestRemoved(int sequenceId, CamDevice device) {
        synchronized (mSequenceIdLock) {
            Log.d(TAG, "onPreviewRequestRemoved" + " : " + sequenceId);
            // Only moves the applied id forward; a removed request older than the current applied
            // id is ignored.
            if (mAppliedSequenceIdList.get(CameraId.getDeviceId(device)) < sequenceId) {
                mAppliedSequenceIdList.replace(CameraId.getDeviceId(device), sequenceId);
            }
        }
    }

    @Override
    public void onRestartPreviewRequested(int cameraId, int sequenceId) {
        synchronized (mSequenceIdLock) {
            Log.d(TAG, "onRestartPreviewRequested" + " : " + sequenceId);
            // Reseeds only this device; the other devices and the camera count are kept.
            initializeSequenceIdList(cameraId, sequenceId);
        }
    }

    @Override
    public void onStartPreviewPrepared(int numberOfCamera) {
        synchronized (mSequenceIdLock) {
            mNumberOfCamera = numberOfCamera;
            clearSequenceIdList();
        }
    }

    private void clearSequenceIdList() {
        mStartPreviewSequenceIdList.clear();
        mApplySettingsSequenceIdList.clear();
        mAppliedSequenceIdList.clear();
    }

    @Override
    public void onStartPreviewRequested(int deviceId, int sequenceId) {
        synchronized (mSequenceIdLock) {
            Log.d(TAG, "onStartPreviewRequested" + " : deviceId=" + deviceId + ", sequenceId=" + sequenceId);
            initializeSequenceIdList(deviceId, sequenceId);
        }
        // Example: with a count of 2, the first call leaves the size at 1, and the second makes it
        // 2 and posts the requested event.
        if (mStartPreviewSequenceIdList.size() == mNumberOfCamera) {
            mEngine.postToUiThread(this::runStartPreviewRequested);
        }

    }

    public void registerPreviewEventListener(Engine.PreviewEventListener listener) {
        // A duplicate registration is ignored, so each listener gets each event once.
        if (!mPreviewEventListeners.contains(listener)) {
            mPreviewEventListeners.add(listener);
        }
    }

    public void unregisterPreviewEventListener(Engine.PreviewEventListener listener) {
        mPreviewEventListeners.remove(listener);
    }

}
