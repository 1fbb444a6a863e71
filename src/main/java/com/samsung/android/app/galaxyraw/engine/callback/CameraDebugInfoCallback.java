/*
 * Forwards running debug info from the camera device to a CameraDebugInfoListener. enable
 * registers this object with MakerHolder, or clears the registration with null. A non-null report
 * is wrapped in a CameraEventConsumer and passed to notifyEventToUiThread, and the listener is
 * reached through the static dispatchDebugInfoEvent.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.CameraRunningDebugInfoCallback;
import com.samsung.android.app.galaxyraw.engine.request.MakerHolder;
import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

public class CameraDebugInfoCallback extends BaseCallback<CallbackManager.CameraDebugInfoListener>
        implements CameraRunningDebugInfoCallback {

    public CameraDebugInfoCallback(InternalEngine engine, MakerHolder makerHolder) {
        super(engine, makerHolder);
    }

    public static void dispatchDebugInfoEvent(CameraDebugInfoCallback callback, byte[] cameraDebugInfo,
            CallbackManager.CameraDebugInfoListener listener) {
        callback.notifyDebugInfoListener(cameraDebugInfo, listener);
    }

    private void notifyDebugInfoListener(byte[] cameraDebugInfo, CallbackManager.CameraDebugInfoListener listener) {

        // The state is checked when the event is delivered rather than when it arrives, so a
        // report queued just before preview stopped is dropped.
        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            return;
        }

        listener.onCameraDebugInfoChanged(cameraDebugInfo);
    }

    @Override
    public void enable(boolean enable) {
        mMakerHolder.setCameraRunningDebugInfoCallback(enable ? this : null);
    }

    @Override
    public void onCameraRunningDebugInfoChanged(Long timestamp, byte[] debugInfo, CamDevice device) {
        // A null report is discarded before any event is queued, so the listener never receives
        // null.
        if (debugInfo != null) {
            notifyEventToUiThread(new CameraEventConsumer(3, this, debugInfo));
        }
    }
}
