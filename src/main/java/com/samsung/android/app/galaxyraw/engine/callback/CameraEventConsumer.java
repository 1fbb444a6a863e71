/*
 * Wraps one camera event as a Consumer that is later applied to a listener. The int type picks
 * which static dispatch method receives target, arg and the listener, and the casts in each branch
 * fix what those two objects must be. PreviewCallback builds type 2 with a frame buffer and its
 * DataInfo.
 */
package com.samsung.android.app.galaxyraw.engine.callback;

import com.samsung.android.app.galaxyraw.core2.callback.FaceDetectionInfoCallback;
import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

import java.nio.ByteBuffer;
import java.util.function.Consumer;

/** Delivers a brightness, face detection, preview frame or debug info event to a listener, chosen by its type. */
public final class CameraEventConsumer implements Consumer<Object> {
    public final int type;
    public final Object target;
    public final Object arg;

    public CameraEventConsumer(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void accept(Object listener) {
        // Types 0, 1 and 2 are matched exactly, and any other value falls to the debug info
        // branch. A target, arg or listener of the wrong class for the type throws
        // ClassCastException here.
        switch (type) {
            case 0:
                BrightnessValueCallback.dispatchBrightnessValue((BrightnessValueCallback) target, (Integer) arg, (CallbackManager.BrightnessValueListener) listener);
                break;
            case 1:
                FaceDetectionCallback.dispatchFaceDetectionEvent((FaceDetectionCallback) target, (FaceDetectionInfoCallback.FaceDetectionInfo) arg, (CallbackManager.FaceDetectionListener) listener);
                break;
            case 2:
                PreviewCallback.invokePreviewFrame((ByteBuffer) target, (PreviewCallback.DataInfo) arg, (InternalEngine.PreviewCallbackListener) listener);
                break;
            default:
                CameraDebugInfoCallback.dispatchDebugInfoEvent((CameraDebugInfoCallback) target, (byte[]) arg, (CallbackManager.CameraDebugInfoListener) listener);
        }
    }
}
