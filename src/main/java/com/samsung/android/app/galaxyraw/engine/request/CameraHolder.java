/*
 * Opens, tracks and closes camera devices through a device manager, and caches capabilities per
 * device. One openCamera call may open one or several devices for a single logical id. The shared
 * state callback stores each opened device by its device id and tells the listener the camera is
 * open only once the stored count reaches the number requested. On closing, onClosed fires only
 * after the last stored device is gone. Capabilities and the seamless zoom table are built lazily
 * under the instance lock and kept for later calls, and the last single camera opened is handed to
 * the next open until stop clears it.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.util.SizeF;
import android.util.SparseArray;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.capability.LensCapability;
import com.samsung.android.app.galaxyraw.core2.device.CamDeviceManager;
import com.samsung.android.app.galaxyraw.core2.exception.CamAccessException;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.interfaces.Capability;

import app.view.FeatureSupport;
import app.camera.config.CameraFeature;

import java.util.Arrays;
import java.util.Set;

public class CameraHolder {
    private static final String TAG = "CameraHolder";
    private final CamDeviceManager mCamDeviceManager;
    /**
     * Opened devices keyed by device id. Entries are added in onCameraDeviceOpened and removed in
     * onCameraDeviceClosed, not by openCamera or closeCamera themselves.
     */
    private final SparseArray<CamDevice> mCamDeviceList = new SparseArray<>();
    /**
     * Capability cache keyed by device id, filled on first request and not cleared anywhere in
     * this class.
     */
    private final SparseArray<CapabilityImpl> mCapabilityList = new SparseArray<>();
    private final CameraDeviceStateListener mCameraDeviceStateListener;
    private final CamDevice.StateCallback mCameraDeviceStateCallback = new CamDevice.StateCallback() {
        @Override
        public void onCameraDeviceOpened(CamDevice camera) {
            Log.i(CameraHolder.TAG, "onCameraDeviceOpened : id=" + camera.getDeviceId());
            CameraHolder.this.mCamDeviceList.put(CameraId.getDeviceId(camera), camera);
            // A multi-camera id requests two opens, so the first callback sees size 1 < 2 and
            // returns. The second sees size 2, resets the pending count and notifies the listener
            // once.
            if (CameraHolder.this.mCamDeviceList.size() < CameraHolder.this.mNumberOfOpenRequest) {
                Log.i(CameraHolder.TAG, "onCameraDeviceOpened : There is still openning camera for multi camera, the number of opened cameras = " + CameraHolder.this.mCamDeviceList.size());
                return;
            }
            CameraHolder.this.mNumberOfOpenRequest = 0;
            CameraHolder.this.mCameraDeviceStateListener.onOpened();
        }

        @Override
        public void onCameraDeviceClosed(CamDevice camera) {
            Log.i(CameraHolder.TAG, "onCameraDeviceClosed : id=" + camera.getDeviceId());
            CameraHolder.this.mCamDeviceList.remove(CameraId.getDeviceId(camera));
            // For a pair of devices the listener hears about closing only after the second close.
            if (CameraHolder.this.mCamDeviceList.size() > 0) {
                Log.i(CameraHolder.TAG, "onCameraDeviceClosed : There is still opened camera for multi camera, the number of opened cameras = " + CameraHolder.this.mCamDeviceList.size());
            } else {
                CameraHolder.this.mCameraDeviceStateListener.onClosed();
            }
        }

        @Override
        public void onCameraDeviceDisconnected(CamDevice camera) {
            Log.w(CameraHolder.TAG, "onCameraDeviceDisconnected : id=" + camera.getDeviceId());
            // Disconnect and error are forwarded at once and do not remove the device from the
            // list.
            CameraHolder.this.mCameraDeviceStateListener.onDisconnected();
        }

        @Override
        public void onCameraDeviceError(CamDevice camera, int error) {
            Log.e(CameraHolder.TAG, "onCameraDeviceError : id=" + camera.getDeviceId() + ", errorCode=" + error);
            CameraHolder.this.mCameraDeviceStateListener.onError(error);
        }
    };
    /**
     * Number of devices the current openCamera call asked for, reset to zero once all of them
     * report opened.
     */
    private int mNumberOfOpenRequest = 0;
    private int[] mSeamlessZoomValueArray;

    public interface CameraDeviceStateListener {
        void onClosed();

        void onDisconnected();

        void onError(int i);

        void onOpened();
    }

    public CameraHolder(Context context, CameraDeviceStateListener cameraDeviceStateListener) {
        ConditionChecker.checkNotNullWithMessage(context, "context");
        this.mCamDeviceManager = new CamDeviceManager(context);
        this.mCameraDeviceStateListener = cameraDeviceStateListener;
    }

    public void start() {
    }

    public void stop() {
        this.mPreviousCameraId = -1;
    }

    /**
     * Returns null, after logging, when the device behind the id has not reported opened yet or
     * has already closed.
     */
    public CamDevice getCameraDevice(int cameraId) {
        cameraId = CameraId.getDeviceId(cameraId);
        CamDevice camDevice = this.mCamDeviceList.get(cameraId);
        if (camDevice != null) {
            return camDevice;
        }
        Log.e(TAG, "Don't have prepared device, id = " + cameraId);
        return null;
    }

    /**
     * Synchronized so that concurrent callers build each capability only once. A failed capability
     * lookup surfaces as an unchecked IllegalStateException.
     */
    public synchronized Capability getCapability(int cameraId) {
        int deviceId = CameraId.getDeviceId(cameraId);
        if (this.mCapabilityList.get(deviceId) == null) {
            Log.i(TAG, "getCapability : add capability(" + deviceId + ") - Start");
            long start = System.currentTimeMillis();
            try {
                this.mCapabilityList.put(deviceId, new CapabilityImpl(this.mCamDeviceManager.getCamCapability(Integer.toString(deviceId))));
                Log.i(TAG, "getCapability : add capability(" + deviceId + ") - End [" + (System.currentTimeMillis() - start) + "]");
            } catch (IllegalArgumentException | InvalidOperationException e) {
                throw new IllegalStateException("There is no capability for : " + deviceId);
            }
        }
        return (Capability) this.mCapabilityList.get(deviceId);
    }

    public int[] getSeamlessZoomValueArray() {
        // Returns null when the feature is off. Otherwise the array is built once and the same
        // array is returned on later calls.
        synchronized (this) {
            if (FeatureSupport.isSupported(CameraFeature.SUPPORT_SEAMLESS_ZOOM)) {
                if (this.mSeamlessZoomValueArray == null) {
                    createSeamlessZoomValueArray();
                }
                return this.mSeamlessZoomValueArray;
            }
            Log.d(TAG, "getSeamlessZoomValueArray : Returned because seamless zoom is not supprted");
            return null;
        }
    }

    /**
     * Each physical camera behind id 20 yields one zoom factor, scaled by 1000 and truncated to an
     * int, and the array is then sorted ascending. With no physical ids, the table falls back to
     * factors 1.0 and 2.0 (1000 and 2000).
     */
    private void createSeamlessZoomValueArray() {
        Log.v(TAG, "createSeamlessZoomValueArray");
        int index = 0;
        Set<String> physicalCameraIds = this.mCamDeviceManager.getCamCapability(Integer.toString(20)).getPhysicalCameraIds();
        int size = physicalCameraIds.size();
        if (size == 0) {
            Log.d(TAG, "createSeamlessZoomValueArray : Physical camera id set for seamless zoom is empty");
            this.mSeamlessZoomValueArray = new int[]{1000, 2000};
            return;
        }
        this.mSeamlessZoomValueArray = new int[size];
        for (String physicalCameraId : physicalCameraIds) {
            LensCapability lensCapability = this.mCamDeviceManager.getCamCapability(physicalCameraId).lensCapability;
            this.mSeamlessZoomValueArray[index] = (int) (calculateSeamlessZoomFactor(lensCapability.getPhysicalSize(), (double) lensCapability.getFocalLengths()[0]) * 1000.0d);
            index++;
        }
        Arrays.sort(this.mSeamlessZoomValueArray);
    }

    /**
     * Compares the device 0 ratio of sensor width to focal length with the given lens's ratio,
     * using only focal length index 0. Example: main 6.0/6.0 = 1.0; a lens at 6.0/2.5 = 2.4 gives
     * 1.0/2.4 ≈ 0.417, rounded to one decimal as 0.4. A lens at 4.0/12.0 gives 3.0, which is
     * rounded to a whole number.
     */
    private double calculateSeamlessZoomFactor(SizeF sensorSize, double focalLength) {
        double fov = sensorSize.getWidth() / focalLength;
        LensCapability lensCapability = this.mCamDeviceManager.getCamCapability(Integer.toString(0)).lensCapability;
        double sensorWidth = (double) lensCapability.getPhysicalSize().getWidth();
        double mainCameraFov = sensorWidth / ((double) lensCapability.getFocalLengths()[0]);
        fov = mainCameraFov / fov;
        return fov < 1.0d ? ((double) Math.round(fov * 10.0d)) / 10.0d : (double) Math.round(fov);
    }

    /**
     * Camera id from the last single-device open, or -1; multi-camera opens and stop reset it.
     */
    private int mPreviousCameraId = -1;

    public void openCamera(int cameraId, Handler handler) throws CamAccessException {
        Log.i(TAG, "openCamera");
        // Set before any open starts, because the opened callbacks compare the stored count
        // against it.
        this.mNumberOfOpenRequest = CameraId.getIdList(cameraId).size();
        this.mPreviousCameraId = this.mNumberOfOpenRequest == 1 ? this.mPreviousCameraId : -1;
        for (Integer intValue : CameraId.getIdList(cameraId)) {
            int id = intValue.intValue();
            String prevDeviceIdString = null;
            String openCameraId = Integer.toString(CameraId.getDeviceId(id));
            int previousCameraId = CameraId.getDeviceId(this.mPreviousCameraId);
            if (this.mPreviousCameraId != -1) {
                prevDeviceIdString = Integer.toString(previousCameraId);
            }
            Log.i(TAG, "openCamera : cameraId = " + id + "(" + this.mPreviousCameraId + "), deviceIdString = " + openCameraId + "(" + prevDeviceIdString + ")");
            try {
                // The previous device id string, or null, is handed to the manager along with the
                // new one.
                this.mCamDeviceManager.openCamDevice(openCameraId, prevDeviceIdString, this.mCameraDeviceStateCallback, handler);
            } catch (InvalidOperationException e) {
                Log.e(TAG, "openCamera failed : " + e.getMessage());
                // Opening stops at the first failure, and devices already requested in this loop
                // are not closed here.
                throw new CamAccessException(e);
            }
        }
        this.mPreviousCameraId = this.mNumberOfOpenRequest != 1 ? -1 : cameraId;
    }

    public void closeCamera(int cameraId) {
        Log.i(TAG, "closeCamera");
        // Closes each device of the id that is currently open and skips the rest. Removal from the
        // list and listener notification follow from the closed callbacks.
        for (Integer intValue : CameraId.getIdList(cameraId)) {
            int deviceId = CameraId.getDeviceId(intValue.intValue());
            Log.d(TAG, "closeCamera : deviceId = " + deviceId);
            CamDevice camDevice = this.mCamDeviceList.get(deviceId);
            if (camDevice != null) {
                camDevice.close();
            }
        }
    }
}
