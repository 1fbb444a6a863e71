/*
 * Queues SET_TRANSIENT_CAPTURE_ACTION requests on the engine's request queue, with 1 to start and
 * 0 to stop, and runs a 500 ms stop timer on the main handler. The stop step is deferred by
 * re-posting the same timer while a capture is in progress or requested, so 0 is queued only when
 * neither check is true.
 */
package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.engine.request.RequestId;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.util.CameraResolution;

class TransientCaptureManager {
    private static final int TRANSIENT_CAPTURE_TIMEOUT = 500;

    private final CameraContext mCameraContext;
    private final CommonEngine mEngine;
    /**
     * One shared Runnable instance, so removeCallbacks in both timer methods matches what
     * postDelayed queued.
     */
    private final Runnable mStopTransientCapture = new CallbackDispatchTask(this, 2);

    public TransientCaptureManager(CommonEngine engine) {
        this.mEngine = engine;
        this.mCameraContext = engine.getCameraContext();
    }

    public static void runStopTransientCapture(TransientCaptureManager manager) {
        manager.stopTransientCapture();
    }

    private void stopTransientCapture() {
        if (!this.mCameraContext.isCapturing() && !this.mEngine.isCaptureRequested()) {
            this.mEngine.getRequestQueue().addRequest(RequestId.SET_TRANSIENT_CAPTURE_ACTION, Integer.valueOf(0));
        } else {
            // Re-arms the 500 ms timer instead of queueing 0 while a capture is active or
            // requested.
            startTransientCaptureStopTimer();
        }
    }

    public void cancelTransientCaptureStopTimer() {
        if (this.mCameraContext.getMainHandler().hasCallbacks(this.mStopTransientCapture)) {
            this.mCameraContext.getMainHandler().removeCallbacks(this.mStopTransientCapture);
        }
    }

    public void startTransientCapture() {
        // High-resolution modes and long-take captures skip the start request entirely.
        if (CameraResolution.isHighResolution(this.mCameraContext.getCameraSettings().getCameraResolution())) {
            return;
        }
        if (this.mEngine.isLongTakePicture()) {
            return;
        }
        this.mEngine.getRequestQueue().addRequest(RequestId.SET_TRANSIENT_CAPTURE_ACTION, Integer.valueOf(1));
    }

    public void startTransientCaptureStopTimer() {
        this.mCameraContext.getMainHandler().removeCallbacks(this.mStopTransientCapture);
        this.mCameraContext.getMainHandler().postDelayed(this.mStopTransientCapture, TRANSIENT_CAPTURE_TIMEOUT);
    }
}
