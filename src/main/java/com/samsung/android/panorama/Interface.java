/*
 * Wraps a native panorama engine behind a Java lifecycle. init looks up the gyroscope, caches the
 * frame size and view angles, and passes the InitParam to the native side. capture registers a
 * sensor listener and starts native capture. selectFrames, updateUIImage and addImage pass frame
 * and preview data through. stop or cancel unregister the listener before ending natively, and
 * deinit drops the sensor references. While the listener is registered, each reading is wrapped in
 * a Sensor_Param and pushed to the native side. onProgress and onResult log and forward to the
 * PanoCallbackInterface given at construction.
 */
package com.samsung.android.panorama;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.google.common.base.a_2;

import java.nio.Buffer;

public class Interface {
    private static final float[] WORSTCASE_JPEG_BPP = {6.26f, 6.49f, 6.75f, 7.04f, 7.37f, 7.73f, 8.23f, 8.84f, 9.77f, 11.3f, 12.0f};
    int estimatedJpegDataSize;
    int frameHeight;
    int frameWidth;
    float horizontalViewAngle;
    Sensor mSensor;
    SensorManager mSensorManager;
    float verticalViewAngle;
    static String TAG = "ArcsoftPanoramaInterface";
    PanoCallbackInterface mPanoCallbackInterface = null;
    Context mContext = null;
    InterfaceNative mInterfaceNative = null;
    /**
     * Each reading's values array and timestamp are wrapped in a new Sensor_Param and pushed to
     * the shared InterfaceNative in the same callback.
     */
    private SensorEventListener listener = new SensorEventListener() {
        @Override // android.hardware.SensorEventListener
        public void onSensorChanged(SensorEvent sensorEvent) {
            Sensor_Param sensor_Param = new Sensor_Param(sensorEvent.values, sensorEvent.timestamp, 4);
            Interface owner = Interface.this;
            owner.mInterfaceNative.pushSensorDataIn(sensor_Param);
        }

        // Accuracy changes are not forwarded; only readings reach the native side.
        @Override // android.hardware.SensorEventListener
        public void onAccuracyChanged(Sensor sensor, int i) {
        }
    };

    /**
     * Leaves the callback, context and native wrapper null; usable instances come from the
     * two-argument constructor.
     */
    private Interface() {
    }

    public Interface(PanoCallbackInterface panoCallbackInterface, Context context) {
        this.mPanoCallbackInterface = panoCallbackInterface;
        this.mContext = context;
        // Each Interface owns one InterfaceNative, and every later call goes through it.
        this.mInterfaceNative = new InterfaceNative();
    }

    public int init(InitParam initParam) {
        String str = TAG;
        Log.i(str, "init");
        // "sensor" is the Context.SENSOR_SERVICE name and type 4 is Sensor.TYPE_GYROSCOPE;
        // getDefaultSensor returns null on a device without one.
        SensorManager sensorManager = (SensorManager) this.mContext.getSystemService("sensor");
        this.mSensorManager = sensorManager;
        this.mSensor = sensorManager.getDefaultSensor(4);
        // These are copies of the frame geometry; the InitParam itself goes unchanged to native
        // init, whose result code is returned.
        this.frameWidth = initParam.frameWidth;
        this.frameHeight = initParam.frameHeight;
        this.verticalViewAngle = initParam.verticalViewAngle;
        this.horizontalViewAngle = initParam.horizontalViewAngle;
        int init = this.mInterfaceNative.init(initParam);
        Log.i(str, "init E");
        return init;
    }

    public int capture(CaptureParam captureParam) {
        String str = TAG;
        Log.i(str, "capture");
        Log.i(str, "mSensorManager.registerListener");
        // Requires init first, since mSensorManager is set only there. The third argument is the
        // sampling period in microseconds: 10000 µs is 10 ms, about 100 readings a second. The
        // listener is registered before native capture starts.
        this.mSensorManager.registerListener(this.listener, this.mSensor, 10000);
        int capture = this.mInterfaceNative.capture(captureParam);
        Log.i(str, "capture E");
        return capture;
    }

    public int selectFrames(SelectFrames selectFrames) {
        Log.i(TAG, "selectFrames");
        String str = TAG;
        a_2.o(selectFrames.frame.capacity(), "selectFrames buffer size : ", str);
        // The buffer is passed separately from its holder. The holder's fields are logged after
        // the call, so the log shows them as they stand when it returns.
        int selectFrames2 = this.mInterfaceNative.selectFrames(selectFrames.frame, selectFrames);
        StringBuilder sb = new StringBuilder("selectFrames E, point_x : ");
        sb.append(selectFrames.point_x);
        sb.append(", point_y : ");
        sb.append(selectFrames.point_y);
        sb.append(", select : ");
        sb.append(selectFrames.select);
        sb.append(", direction : ");
        sb.append(selectFrames.direction);
        sb.append(", estimateProgress : ");
        sb.append(selectFrames.direction);
        sb.append(", stride : ");
        sb.append(selectFrames.stride);
        sb.append(", elevation : ");
        androidx.appcompat.view.a_2.z(sb, str, selectFrames.elevation);
        return selectFrames2;
    }

    public int updateUIImage(UpdateUIImage updateUIImage) {
        Log.i(TAG, "updateUIImage");
        ((Buffer) updateUIImage.UIBuffer).rewind();
        Log.i(TAG, "updateUIImage bytebuffer remaining :" + updateUIImage.UIBuffer.remaining());
        int updateUIImage2 = this.mInterfaceNative.updateUIImage(updateUIImage.UIBuffer, updateUIImage);
        StringBuilder sb = new StringBuilder("updateUIImage E UIWidth : ");
        sb.append(updateUIImage.UIWidth);
        sb.append(", UIHeight : ");
        androidx.appcompat.view.a_2.z(sb, TAG, updateUIImage.UIHeight);
        return updateUIImage2;
    }

    public int addImage(AddImage addImage) {
        Log.i(TAG, "addImage");
        int addImage2 = this.mInterfaceNative.addImage(addImage);
        Log.i(TAG, "addImage E");
        return addImage2;
    }

    public int stop() {
        Log.i(TAG, "stop");
        SensorManager sensorManager = this.mSensorManager;
        // Both checks let stop run without init or after deinit; then only the native stop is
        // called.
        if (sensorManager != null) {
            Sensor sensor = this.mSensor;
            if (sensor != null) {
                sensorManager.unregisterListener(this.listener, sensor);
                Log.i(TAG, "mSensorManager unregisterListener");
            }
        }
        // No ResultParam is supplied; the callback interface and context go to native stop
        // instead.
        int stop = this.mInterfaceNative.stop(this.mPanoCallbackInterface, this.mContext, null);
        Log.i(TAG, "stop E");
        return stop;
    }

    public int cancel() {
        Log.i(TAG, "cancel");
        SensorManager sensorManager = this.mSensorManager;
        if (sensorManager != null) {
            Sensor sensor = this.mSensor;
            if (sensor != null) {
                // Same unregister guard as stop, so the listener is removed whichever of the two
                // ends the capture.
                sensorManager.unregisterListener(this.listener, sensor);
                Log.i(TAG, "mSensorManager unregisterListener");
            }
        }
        int cancel = this.mInterfaceNative.cancel();
        Log.i(TAG, "cancel E");
        return cancel;
    }

    public int deinit() {
        Log.i(TAG, "deinit");
        // Clearing these makes a later capture need init again and makes stop and cancel skip
        // unregistering. deinit does not unregister the listener itself; stop or cancel does that.
        this.mSensor = null;
        this.mSensorManager = null;
        int deinit = this.mInterfaceNative.deinit();
        Log.i(TAG, "deinit E");
        return deinit;
    }

    /**
     * The factor comes straight from the native side, not from the cached view angles.
     */
    public float getVerticalViewAngleFactor() {
        return this.mInterfaceNative.getVerticalViewAngleFactor();
    }

    public float getHorizontalViewAngleFactor() {
        return this.mInterfaceNative.getHorizontalViewAngleFactor();
    }

    public void onProgress(int i) {
        a_2.o(i, "onProgress : ", TAG);
        // Logs the value, then hands it to the callback given at construction.
        this.mPanoCallbackInterface.onProgress(i);
    }

    public void onResult(ResultParam resultParam) {
        StringBuilder sb = new StringBuilder("onResult : width : ");
        sb.append(resultParam.width);
        sb.append(", height : ");
        sb.append(resultParam.height);
        sb.append(", panoramaJPEGSize : ");
        androidx.appcompat.view.a_2.z(sb, TAG, resultParam.panoramaJPEGSize);
        // Logs width, height and JPEG size, then passes the same ResultParam object on to the
        // callback.
        this.mPanoCallbackInterface.onResult(resultParam);
    }
}
