package com.samsung.android.app.galaxyraw;

/**
 * Cases 0 to 3 each map to one start or stop recording callback. Any other value, not only 4,
 * invokes invokeCameraFacingInfo.
 */
public final class CoverEventHandler implements com.samsung.android.app.galaxyraw.CoverManager.EventHandler {
    public final int switching_field;
    public final com.samsung.android.app.galaxyraw.CoverManager.CoverCameraCallback callback;

    public CoverEventHandler(com.samsung.android.app.galaxyraw.CoverManager.CoverCameraCallback coverCameraCallback, int i) {
        this.switching_field = i;
        this.callback = coverCameraCallback;
    }

    @Override // com.samsung.android.app.galaxyraw.CoverManager.EventHandler
    public final void handle() {
        switch (this.switching_field) {
            case 0:
                CoverManager.CoverCameraCallback.invokeStartVideoRecordingOnResumed(this.callback);
                return;
            case 1:
                CoverManager.CoverCameraCallback.invokeStopVideoRecordingOnStopped(this.callback);
                return;
            case 2:
                CoverManager.CoverCameraCallback.invokeStopVideoRecordingOnPaused(this.callback);
                return;
            case 3:
                CoverManager.CoverCameraCallback.invokeStartVideoRecordingOnStarted(this.callback);
                return;
            default:
                CoverManager.CoverCameraCallback.invokeCameraFacingInfo(this.callback);
                return;
        }
    }
}
