package com.samsung.android.app.galaxyraw.engine;

import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.ObjectTrackingInfoCallback;
import com.samsung.android.app.galaxyraw.interfaces.AeAfManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.Optional;

class AeAfManagerImpl$1 implements ObjectTrackingInfoCallback {

    final AeAfManagerImpl manager;

    public AeAfManagerImpl$1(AeAfManagerImpl _manager) {
        manager = _manager;
    }

    // Entry point for the task posted to the UI thread.
    public static void dispatchTrackingAfChanged(AeAfManagerImpl$1 callback, MeteringRectangle trackingAfRegion, Rect cropRegion) {
        callback.notifyTrackingAfChangedIfPresent(trackingAfRegion, cropRegion);
    }

    private void handleObjectTrackingInfo(ObjectTrackingInfo info) {
        // Updates arriving after tracking AF has stopped are ignored.
        if (!manager.isTrackingAfStarted()) {
            return;
        }

        int trackingState = info.trackingState;
        // Only the first tracking region is used for the log and the UI update.
        MeteringRectangle trackingAfRegion = info.trackingRegions[0];
        Rect cropRegion = info.cropRegion;
        Log.i("AeAfManagerImpl", "objectTrackingInfoChanged : state=" + trackingState
                + ", afRegion=" + trackingAfRegion.toString() + ", afRect=" + trackingAfRegion.getRect().toString()
                + ", cropRegion=" + cropRegion.toString());
        boolean notifyTrackingAfChanged = false;
        // State 1 resets tracking AF. State 2 marks focusing and is the only state that notifies
        // the listener. States 3 and 4 mark not focused, and any other state only logs.
        switch (trackingState) {
            case 1:
                manager.resetTrackingAf();

                break;
            case 2:
                manager.changeAeAfUiState(AeAfManager.AeAfUiState.TRACKING_AF_FOCUSING);
                notifyTrackingAfChanged = true;
                break;
            case 3:
            case 4:
                manager.changeAeAfUiState(AeAfManager.AeAfUiState.TRACKING_AF_NOT_FOCUSED);
                break;
        }
        if (notifyTrackingAfChanged) {
            // The listener is invoked on the UI thread, not on this callback's thread.
            AeAfManagerImpl.getEngine(manager).postToUiThread(new CallbackTaskRunnable(this, 0, trackingAfRegion, cropRegion));
        }
    }

    private void notifyTrackingAfChanged(final MeteringRectangle trackingAfRegion, final Rect cropRegion, AeAfManager.TrackingAfChangeListener trackingAfChangeListener) {
        AeAfManagerImpl.getTrackingAfChangeListener(manager).onTrackingAfChanged(trackingAfRegion.getRect(), cropRegion);
    }

    /**
     * The listener is looked up when the UI task runs, so a listener cleared in the meantime is
     * skipped.
     */
    private void notifyTrackingAfChangedIfPresent(final MeteringRectangle trackingAfRegion, final Rect cropRegion) {
        Optional.ofNullable(AeAfManagerImpl.getTrackingAfChangeListener(manager))
                .ifPresent(listener -> notifyTrackingAfChanged(trackingAfRegion, cropRegion, listener));
    }

    @Override
    public void onObjectTrackingInfoChanged(Long aLong, ObjectTrackingInfo objectTrackingInfo, CamDevice camDevice) {
        if (objectTrackingInfo.trackingState == null || objectTrackingInfo.trackingRegions == null || objectTrackingInfo.cropRegion == null) {
            return;
        }
        if (AeAfManagerImpl.getCameraSettings(manager).get(CameraSettings.Key.TRACKING_AF) != 1) {
            return;
        }
        handleObjectTrackingInfo(objectTrackingInfo);
    }
}
