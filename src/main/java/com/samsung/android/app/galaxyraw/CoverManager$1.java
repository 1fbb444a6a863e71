package com.samsung.android.app.galaxyraw;

import com.samsung.android.app.galaxyraw.interfaces.CameraGenericEvent;

import java.util.EnumMap;

/**
 * Maps each generic event to its LED call. Resume and start both begin LED recording, while pause
 * and stop both end it.
 */
class CoverManager$1 extends EnumMap<CameraGenericEvent.EventId, CoverManager.EventHandler> {

    public CoverManager$1(CoverManager coverManager, Class clazz) {
        super(clazz);
        this.coverManager = coverManager;
        put(CameraGenericEvent.EventId.RECORDING_RESUMED, this::startVideoRecordingOnResumed);
        put(CameraGenericEvent.EventId.RECORDING_STOPPED, this::stopVideoRecordingOnStopped);
        put(CameraGenericEvent.EventId.RECORDING_PAUSED, this::stopVideoRecordingOnPaused);
        put(CameraGenericEvent.EventId.RECORDING_STARTED, this::startVideoRecordingOnStarted);
        put(CameraGenericEvent.EventId.CAMERA_FACING_CHANGED, this::cameraFacingInfo);
    }

    /**
     * Set before the puts in the constructor only matter once an event arrives, since the handlers
     * read it lazily.
     */
    final CoverManager coverManager;

    private void cameraFacingInfo() {
        coverManager.notifyCameraFacingInfo();
    }

    private void startVideoRecordingOnResumed() {
        coverManager.notifyStartVideoRecording();
    }

    private void stopVideoRecordingOnStopped() {
        coverManager.notifyStopVideoRecording();
    }

    private void startVideoRecordingOnStarted() {
        coverManager.notifyStartVideoRecording();
    }

    private void stopVideoRecordingOnPaused() {
        coverManager.notifyStopVideoRecording();
    }
}
