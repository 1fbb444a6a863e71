/*
 * Declares the camera lifecycle events that listeners are told about, and a one-method listener
 * that receives a single event id on each call.
 */
package com.samsung.android.app.galaxyraw.interfaces;

public interface CameraGenericEvent {

    enum EventId {
        CAMERA_TERMINATED,
        CHANGE_EXTRA_SURFACE_LAYOUT,
        THUMBNAIL_UPDATE,
        CAMERA_SETTING_ACTIVITY_STARTED,
        CAPTURE_REQUESTED,
        RECORDING_RESUMED,
        RECORDING_STARTED,
        RECORDING_PAUSED,
        RECORDING_STOPPED,
        CAMERA_FACING_CHANGED,
        START_PREVIEW_COMPLETED,
        CAMERA_ENTER_COMPLETED,
    }

    interface EventListener {
        void onGenericEvent(EventId id);
    }
}
