/*
 * Turns one CoverManager event into a single callback on the stored CoverEventHandlerMap, with the
 * method fixed at construction by kind. handle() takes no arguments, so everything it needs is
 * held in the two final fields.
 */
package com.samsung.android.app.galaxyraw;

/**
 * Cases 0 to 3 each map to one start or stop recording callback. Any other value, not only 4,
 * invokes cameraFacingInfo.
 */
public final class CoverEventHandler implements com.samsung.android.app.galaxyraw.CoverManager.EventHandler {
    public final int kind;
    public final com.samsung.android.app.galaxyraw.CoverEventHandlerMap callback;

    public CoverEventHandler(com.samsung.android.app.galaxyraw.CoverEventHandlerMap coverCameraCallback, int kind) {
        this.kind = kind;
        this.callback = coverCameraCallback;
    }

    @Override // com.samsung.android.app.galaxyraw.CoverManager.EventHandler
    public final void handle() {
        // kind is final, so each handle() call on a given instance makes the same callback.
        switch (this.kind) {
            case 0:
                this.callback.startVideoRecordingOnResumed();
                return;
            case 1:
                this.callback.stopVideoRecordingOnStopped();
                return;
            case 2:
                this.callback.stopVideoRecordingOnPaused();
                return;
            case 3:
                this.callback.startVideoRecordingOnStarted();
                return;
            default:
                this.callback.cameraFacingInfo();
                return;
        }
    }
}
