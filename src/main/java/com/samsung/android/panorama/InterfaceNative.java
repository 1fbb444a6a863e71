/*
 * Thin JNI bridge. Each public method forwards its arguments to a matching private native method
 * and returns the result unchanged. Every call except init also passes the stored mGlobalPtr as
 * its first argument. The shared library is loaded in the static initializer, so it is in place
 * before any native method runs.
 */
package com.samsung.android.panorama;

import android.content.Context;

import java.nio.ByteBuffer;

public class InterfaceNative {
    /**
     * Starts at 0, and no Java code in this class assigns it again. Every native call except
     * native_init receives its current value first.
     */
    private long mGlobalPtr = 0;

    static {
        // Runs once, when the class initializes. The catch covers Exception only, so an
        // UnsatisfiedLinkError, being an Error, propagates out of class initialization.
        try {
            System.loadLibrary("PanoramaInterface_arcsoft");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private native int native_addImage(long globalPtr, AddImage addImage);

    private native int native_cancel(long globalPtr);

    private native int native_capture(long globalPtr, CaptureParam captureParam);

    private native int native_deinit(long globalPtr);

    private native float native_getHorizontalViewAngleFactor(long globalPtr);

    private native float native_getVerticalViewAngleFactor(long globalPtr);

    private native int native_init(InitParam initParam);

    private native int native_pushSensorDataIn(long globalPtr, Sensor_Param sensor_Param);

    private native int native_selectFrames(long globalPtr, ByteBuffer byteBuffer, SelectFrames selectFrames);

    private native int native_stop(long globalPtr, PanoCallbackInterface panoCallbackInterface, Context context, ResultParam resultParam);

    private native int native_updateUIImage(long globalPtr, ByteBuffer byteBuffer, UpdateUIImage updateUIImage);

    /**
     * The only call without mGlobalPtr; native_init receives just the InitParam.
     */
    public int init(InitParam initParam) {
        return native_init(initParam);
    }

    public int capture(CaptureParam captureParam) {
        return native_capture(this.mGlobalPtr, captureParam);
    }

    public int updateUIImage(ByteBuffer byteBuffer, UpdateUIImage updateUIImage) {
        return native_updateUIImage(this.mGlobalPtr, byteBuffer, updateUIImage);
    }

    public int addImage(AddImage addImage) {
        return native_addImage(this.mGlobalPtr, addImage);
    }

    /**
     * The ResultParam is passed as given; Interface.stop passes null.
     */
    public int stop(PanoCallbackInterface panoCallbackInterface, Context context, ResultParam resultParam) {
        return native_stop(this.mGlobalPtr, panoCallbackInterface, context, resultParam);
    }

    public int cancel() {
        return native_cancel(this.mGlobalPtr);
    }

    public int deinit() {
        return native_deinit(this.mGlobalPtr);
    }

    public float getVerticalViewAngleFactor() {
        return native_getVerticalViewAngleFactor(this.mGlobalPtr);
    }

    public float getHorizontalViewAngleFactor() {
        return native_getHorizontalViewAngleFactor(this.mGlobalPtr);
    }

    /**
     * Called for each reading from Interface's sensor listener, with the current mGlobalPtr.
     */
    public int pushSensorDataIn(Sensor_Param sensor_Param) {
        return native_pushSensorDataIn(this.mGlobalPtr, sensor_Param);
    }

    public int selectFrames(ByteBuffer byteBuffer, SelectFrames selectFrames) {
        return native_selectFrames(this.mGlobalPtr, byteBuffer, selectFrames);
    }
}
