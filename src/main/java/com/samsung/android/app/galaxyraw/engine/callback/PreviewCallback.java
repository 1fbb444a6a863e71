/*
 * Receives preview frames from the camera core and hands each frame to notifyEvent as a type 2
 * CameraEventConsumer. When that consumer is applied to a listener, the frame reaches it only if
 * the listener reports itself enabled. mIsCallbackEnabled tracks registration with the maker
 * holder, so repeated enable calls register once, and disabling takes effect only when no listener
 * is still enabled. Frames are dropped unless the shooting mode is activated and the camera
 * context is running.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.engine.request.MakerHolder;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

import java.nio.ByteBuffer;

class PreviewCallback extends BaseCallback<InternalEngine.PreviewCallbackListener> implements com.samsung.android.app.galaxyraw.core2.callback.PreviewCallback {
    private static final String TAG = "PreviewCallback";
    /**
     * True while this object is set as the main preview callback. clear and reset set it back to
     * false so that the next enable registers again.
     */
    private boolean mIsCallbackEnabled;

    public PreviewCallback(InternalEngine engine, MakerHolder holder) {
        super(engine, holder);
    }

    private String getListenersEnableString() {
        StringBuilder sb = new StringBuilder();
        for (InternalEngine.PreviewCallbackListener listener : getListenerList()) {
            sb.append(listener.getClass().getSimpleName()).append("=").append(listener.isEnabled()).append(" ");
        }
        return sb.toString();
    }

    private boolean isAvailable() {
        if (!mEngine.getCameraContext().isShootingModeActivated()) {
            return false;
        }

        return mEngine.getCameraContext().isRunning();
    }

    @Override
    public boolean isMultipleListenersSupported() {
        return true;
    }

    public static void invokePreviewFrame(ByteBuffer buffer, DataInfo dataInfo, InternalEngine.PreviewCallbackListener listener) {
        deliverPreviewFrame(buffer, dataInfo, listener);
    }

    private static void deliverPreviewFrame(ByteBuffer buffer, DataInfo dataInfo, InternalEngine.PreviewCallbackListener listener) {
        // The check runs for each listener, so a disabled listener is skipped even while the
        // callback stays registered for the others.
        if (listener.isEnabled()) {
            listener.onPreviewFrame(buffer, dataInfo);
        }
    }

    @Override
    public void enable(boolean enable) {
        Log.i(TAG, "enable : " + enable);
        if (enable) {
            if (!mIsCallbackEnabled) {
                Log.i(TAG, "enable : enabled " + getListenersEnableString());
                mMakerHolder.setMainPreviewCallback(this);
                mIsCallbackEnabled = true;
            }
        } else {
            // A single enabled listener keeps the callback registered, so one listener's disable
            // request does not cut off frames to the others.
            boolean anyListenerEnabled = false;
            for (InternalEngine.PreviewCallbackListener listener : getListenerList()) {
                anyListenerEnabled |= listener.isEnabled();
            }
            if (!anyListenerEnabled) {
                Log.i(TAG, "enable : disabled " + getListenersEnableString());
                mMakerHolder.setMainPreviewCallback(null);
                mIsCallbackEnabled = false;
            }
        }
    }

    @Override
    public void clear() {
        super.clear();
        reset();
    }

    public void reset() {
        mIsCallbackEnabled = false;
    }

    @Override
    public void onPreviewFrame(ByteBuffer buffer, DataInfo dataInfo, CamDevice camDevice) {
        if (!isAvailable()) {
            return;
        }

        notifyEvent(new CameraEventConsumer(2, buffer, dataInfo));
    }
}
