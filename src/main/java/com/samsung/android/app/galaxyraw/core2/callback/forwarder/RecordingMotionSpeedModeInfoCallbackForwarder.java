/*
 * Relays recording motion-speed mode info to a RecordingMotionSpeedModeInfoCallback by queuing
 * each change as a ValueCallbackTask through postToHandler.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.RecordingMotionSpeedModeInfoCallback;

public class RecordingMotionSpeedModeInfoCallbackForwarder
        extends CallbackForwarder<RecordingMotionSpeedModeInfoCallback>
        implements RecordingMotionSpeedModeInfoCallback {
    public static RecordingMotionSpeedModeInfoCallbackForwarder wrap(RecordingMotionSpeedModeInfoCallback callback,
            Handler callbackHandler) {
        // No forwarder is created for a null callback; null is returned instead.
        return callback == null ? null : new RecordingMotionSpeedModeInfoCallbackForwarder(callback, callbackHandler);
    }

    public RecordingMotionSpeedModeInfoCallbackForwarder(Object callback, Handler callbackHandler) {
        super(callback, callbackHandler);
    }

    @Override
    public final void onRecordingMotionSpeedModeInfoChanged(Long frameNumber,
            RecordingMotionSpeedModeInfo recordingMotionSpeedModeInfo, CamDevice camDevice) {
        // Code 5 identifies this event within the shared ValueCallbackTask class; the frame number
        // and info fill the value slots, and the device follows.
        postToHandler(new ValueCallbackTask(this, frameNumber, recordingMotionSpeedModeInfo, camDevice, 5));
    }

    public static final int CALLBACK_TYPE = 0;
}
