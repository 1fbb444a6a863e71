/*
 * Delivers capture-state changes to registered listeners on the main handler's thread.
 * notifyCaptureState posts a task, and that task later calls forwardCaptureState, which walks the
 * listener list.
 */
package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class CaptureStateManagerImpl implements Engine.CaptureStateManager {

    private final CameraContext mCameraContext;
    /**
     * Copy-on-write list, so a dispatch walks a snapshot; listeners added or removed while it runs
     * are not seen until the next state.
     */
    private final List<Engine.CaptureStateListener> mCaptureStateListeners = new CopyOnWriteArrayList<>();

    public CaptureStateManagerImpl(CameraContext cameraContext) {
        mCameraContext = cameraContext;
    }

    @Override
    public void notifyCaptureState(Engine.CaptureState captureState) {
        // Returns at once; the listeners run later, in post order, on the main handler's thread
        // rather than the caller's.
        mCameraContext.getMainHandler().post(new EngineTaskRunnable(1, this, captureState));
    }

    void forwardCaptureState(Engine.CaptureState captureState) {
        mCaptureStateListeners.forEach(new CaptureStateConsumer(captureState, 1));
    }

    static void notifyListener(Engine.CaptureState captureState, Engine.CaptureStateListener listener) {
        listener.onCaptureState(captureState);
    }

    @Override
    public void registerCaptureStateListener(Engine.CaptureStateListener captureStateListener) {
        // Duplicates by equals are skipped, so a listener registered twice is still called once
        // per state.
        if (!mCaptureStateListeners.contains(captureStateListener)) {
            mCaptureStateListeners.add(captureStateListener);
        }
    }

    @Override
    public void unregisterCaptureStateListener(Engine.CaptureStateListener captureStateListener) {
        // Removing a listener that was never registered leaves the list unchanged.
        mCaptureStateListeners.remove(captureStateListener);
    }
}
