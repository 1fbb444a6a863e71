/*
 * Maps each of the five recording and camera-facing event ids to a CoverEventHandler built with
 * this map and a distinct index, and gives those handlers methods that forward to the owning
 * CoverManager. Resumed and started both lead to notifyStartVideoRecording; stopped and paused
 * both lead to notifyStopVideoRecording.
 */
package com.samsung.android.app.galaxyraw;

import com.samsung.android.app.galaxyraw.interfaces.CameraGenericEvent;

import java.util.EnumMap;

class CoverEventHandlerMap extends EnumMap<CameraGenericEvent.EventId, CoverManager.EventHandler> {

    public CoverEventHandlerMap(CoverManager coverManager, Class clazz) {
        super(clazz);
        this.coverManager = coverManager;
        put(CameraGenericEvent.EventId.RECORDING_RESUMED, new CoverEventHandler(this, 0));
        put(CameraGenericEvent.EventId.RECORDING_STOPPED, new CoverEventHandler(this, 1));
        put(CameraGenericEvent.EventId.RECORDING_PAUSED, new CoverEventHandler(this, 2));
        put(CameraGenericEvent.EventId.RECORDING_STARTED, new CoverEventHandler(this, 3));
        put(CameraGenericEvent.EventId.CAMERA_FACING_CHANGED, new CoverEventHandler(this, 4));
    }

    /**
     * Owner that every forwarding method calls; it is assigned in the constructor before any
     * handler is put and is never replaced.
     */
    final CoverManager coverManager;

    void cameraFacingInfo() {
        coverManager.notifyCameraFacingInfo();
    }

    void startVideoRecordingOnResumed() {
        coverManager.notifyStartVideoRecording();
    }

    void stopVideoRecordingOnStopped() {
        coverManager.notifyStopVideoRecording();
    }

    void startVideoRecordingOnStarted() {
        coverManager.notifyStartVideoRecording();
    }

    void stopVideoRecordingOnPaused() {
        coverManager.notifyStopVideoRecording();
    }
}
