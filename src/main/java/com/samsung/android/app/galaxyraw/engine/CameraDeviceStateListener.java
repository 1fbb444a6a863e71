/*
 * Turns camera device state callbacks into engine actions. Opening and closing notify the matching
 * OPEN_CAMERA or CLOSE_CAMERA request in the engine's request queue. Disconnection and errors
 * first interrupt any capture request and then report an error code to the engine. The open state
 * is kept for isCameraDeviceOpened.
 */
package com.samsung.android.app.galaxyraw.engine;

import com.samsung.android.app.galaxyraw.engine.request.CameraHolder;
import com.samsung.android.app.galaxyraw.engine.request.RequestId;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.sec.android.app.TraceWrapper;

class CameraDeviceStateListener implements CameraHolder.CameraDeviceStateListener {

    private final CommonEngine mEngine;
    private boolean mIsCameraDeviceOpened;

    public CameraDeviceStateListener(CommonEngine engine) {
        mEngine = engine;
    }

    //--------------------------------------------------------------------------------
    // CameraHolder.CameraDeviceStateListener overrides
    //--------------------------------------------------------------------------------
    @Override
    public void onOpened() {
        TraceWrapper.asyncTraceEnd("OpenCameraRequest", 0);
        PerformanceLog.log("Device - OpenCameraRequest", false);
        // Set before the request is notified, so a check made after the notify sees the device as
        // open.
        mIsCameraDeviceOpened = true;
        mEngine.getRequestQueue().notifyRequest(RequestId.OPEN_CAMERA);
    }


    @Override
    public void onClosed() {
        TraceWrapper.asyncTraceEnd("CloseCameraRequest", 0);
        PerformanceLog.log("Device - CloseCameraRequest", false);
        mIsCameraDeviceOpened = false;
        mEngine.getRequestQueue().notifyRequest(RequestId.CLOSE_CAMERA);
    }

    @Override
    public void onDisconnected() {
        // A disconnect counts as closed, but unlike onClosed it does not notify CLOSE_CAMERA.
        mIsCameraDeviceOpened = false;
        mEngine.interruptCaptureRequest();
        mEngine.handleCameraError(-7);
    }

    @Override
    public void onError(int errCode) {
        // Every error first interrupts the capture request. Codes not listed below do nothing
        // further and leave the open flag unchanged.
        mEngine.interruptCaptureRequest();
        switch (errCode) {
            case 1:
            case 2: {
                // For codes 1 and 2, the pending OPEN_CAMERA request is interrupted and then
                // notified before the error is reported as -3. Codes 3, 4 and 5 are reported as
                // -4, -5 and -6.
                mEngine.getRequestQueue().interruptRequest(RequestId.OPEN_CAMERA);
                mEngine.getRequestQueue().notifyRequest(RequestId.OPEN_CAMERA);
                mEngine.handleCameraError(-3);
                break;
            }

            case 3: {
                mEngine.handleCameraError(-4);
                break;
            }

            case 4: {
                mEngine.handleCameraError(-5);
                break;
            }

            case 5: {
                mEngine.handleCameraError(-6);
                break;
            }

            // ESD failure
            case 2000: {
                mEngine.handleEsdError();
                break;
            }
        }

    }

    public boolean isCameraDeviceOpened() {
        return mIsCameraDeviceOpened;
    }
}
