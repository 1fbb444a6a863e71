/*
 * Relays camera running debug info, a raw byte array with its timestamp, to a Handler thread as a
 * CallbackDispatchTask.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.CameraRunningDebugInfoCallback;

public class CameraRunningDebugInfoCallbackForwarder extends CallbackForwarder<CameraRunningDebugInfoCallback>
        implements CameraRunningDebugInfoCallback {
    public static final int FORWARD_KIND = 0;

    public static CameraRunningDebugInfoCallbackForwarder wrap(CameraRunningDebugInfoCallback callback, Handler handler) {
        return (callback == null) ? null : new CameraRunningDebugInfoCallbackForwarder(callback, handler);
    }

    public CameraRunningDebugInfoCallbackForwarder(Object target, Handler handler) {
        super(target, handler);
    }

    @Override
    public final void onCameraRunningDebugInfoChanged(Long timestamp, byte[] debugInfo, CamDevice value) {
        // The device parameter is named value here but is passed in the device position. Integer
        // 12 is used, and the byte array is handed over as the same reference.
        postToHandler(new CallbackDispatchTask(this, timestamp, debugInfo, value, 12));
    }
}
