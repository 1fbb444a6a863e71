package com.samsung.android.app.galaxyraw.engine.request;

/**
 * Runs one request's task. classId picks the request class whose static runTask receives the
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
        // Ids 0 to 22 are listed explicitly. Id 23 and any other value fall through to the default
        // case.
        switch (this.classId) {
            case 0:
                CancelStitchingCaptureRequest.runTask((CancelStitchingCaptureRequest) this.request);
                return;
            case 1:
                CancelTakeAstroPictureRequest.runTask((CancelTakeAstroPictureRequest) this.request);
                return;
            case 2:
                CancelTakePictureRequest.runTask((CancelTakePictureRequest) this.request);
                return;
            case 3:
                ChangePreviewSurfaceSizeRequest.runTask((ChangePreviewSurfaceSizeRequest) this.request);
                return;
            case 4:
                HandleCameraErrorRequest.runTask((HandleCameraErrorRequest) this.request);
                return;
            case 5:
                NotifyChangeShootingModeCompletedRequest.runTask((NotifyChangeShootingModeCompletedRequest) this.request);
                return;
            case 6:
                NotifySwitchCameraPreparedRequest.runTask((NotifySwitchCameraPreparedRequest) this.request);
                return;
            case 7:
                PrepareTakePictureRequest.runTask((PrepareTakePictureRequest) this.request);
                return;
            case 8:
                SetTransientCaptureActionRequest.runTask((SetTransientCaptureActionRequest) this.request);
                return;
            case 9:
                StartStitchingCaptureRequest.runTask((StartStitchingCaptureRequest) this.request);
                return;
            case 10:
                StopStitchingCaptureRequest.runTask((StopStitchingCaptureRequest) this.request);
                return;
            case 11:
                StopTakePictureRequest.runTask((StopTakePictureRequest) this.request);
                return;
            case 12:
                WaitAeAfTriggerStateChangedRequest.runTask((WaitAeAfTriggerStateChangedRequest) this.request);
                return;
            case 13:
                WaitExtraPreviewSurfaceRequest.runTask((WaitExtraPreviewSurfaceRequest) this.request);
                return;
            case 14:
                WaitLastSettingsAppliedRequest.runTask((WaitLastSettingsAppliedRequest) this.request);
                return;
            case 15:
                WaitPreviewSurfaceRequest.runTask((WaitPreviewSurfaceRequest) this.request);
                return;
            case 16:
                WaitTakePictureCompletedRequest.runTask((WaitTakePictureCompletedRequest) this.request);
                return;
            case 17:
                NotifyChangeDisplayDeviceTypeCompletedRequest.runTask((NotifyChangeDisplayDeviceTypeCompletedRequest) this.request);
                return;
            case 18:
                StartChangeDisplayDeviceTypeRequest.runTask((StartChangeDisplayDeviceTypeRequest) this.request);
                return;
            case 19:
                StopAstroPictureRequest.runTask((StopAstroPictureRequest) this.request);
                return;
            case 20:
                StopAstroPortraitPictureRequest.runTask((StopAstroPortraitPictureRequest) this.request);
                return;
            case 21:
                StopMultiExposurePictureRequest.runTask((StopMultiExposurePictureRequest) this.request);
                return;
            case 22:
                StopNdFilterPictureRequest.runTask((StopNdFilterPictureRequest) this.request);
                return;
            // Out-of-range ids are not rejected here. An id of 99, for example, casts the request
            // to StopVirtualAperturePictureRequest and throws ClassCastException unless it is one.
            default:
                StopVirtualAperturePictureRequest.runTask((StopVirtualAperturePictureRequest) this.request);
                return;
        }
    }

    /**
     * The constructor takes the request first and the id second, the reverse of the field order,
     * so callers must not swap them.
     */
    public RequestActionRunnable(Request request, int i) {
        this.classId = i;
        this.request = request;
    }
}
