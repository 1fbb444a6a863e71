package com.samsung.android.app.galaxyraw.engine.request;

/**
 * Runs one request's task. classId picks the request class whose static entry point receives the
 * stored request.
 */
public final class RequestActionRunnable implements Runnable {
    // Selects which request task run() performs.
    public final int classId;
    /**
     * The concrete class of this request must match the class that classId selects. A mismatch is
     * found only when run() casts, not at construction.
     */
    public final Request request;

    @Override // java.lang.Runnable
    public final void run() {
        // Only the ids its requests construct are kept; any other id does nothing.
        switch (this.classId) {
            case 1:
                CancelTakeAstroPictureRequest.notifyCaptureListeners((CancelTakeAstroPictureRequest) this.request);
                return;
            case 2:
                CancelTakePictureRequest.notifyCaptureListeners((CancelTakePictureRequest) this.request);
                return;
            case 3:
                ChangePreviewSurfaceSizeRequest.runChangePreviewSurfaceSize((ChangePreviewSurfaceSizeRequest) this.request);
                return;
            case 4:
                HandleCameraErrorRequest.dispatchCameraError((HandleCameraErrorRequest) this.request);
                return;
            case 5:
                NotifyChangeShootingModeCompletedRequest.runNotify((NotifyChangeShootingModeCompletedRequest) this.request);
                return;
            case 6:
                NotifySwitchCameraPreparedRequest.runNotify((NotifySwitchCameraPreparedRequest) this.request);
                return;
            case 9:
                StartStitchingCaptureRequest.dispatchCaptureStarted((StartStitchingCaptureRequest) this.request);
                return;
            case 17:
                NotifyChangeDisplayDeviceTypeCompletedRequest.runNotify((NotifyChangeDisplayDeviceTypeCompletedRequest) this.request);
                return;
        }
    }

    /**
     * The constructor takes the request first and the id second, the reverse of the field order,
     * so callers must not swap them.
     */
    public RequestActionRunnable(Request request, int classId) {
        this.classId = classId;
        this.request = request;
    }
}
