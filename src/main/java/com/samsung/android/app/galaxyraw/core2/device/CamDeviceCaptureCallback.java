/*
 * Base capture callback that copies the device's capability and log tag once at construction and
 * keeps a payload of type ForwardCallback_T in data. Of its fields, only data can be reassigned
 * later.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CameraCaptureSession;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

class CamDeviceCaptureCallback<ForwardCallback_T> extends CameraCaptureSession.CaptureCallback {
    public final CamDeviceImpl device;
    public final CamCapability capability;
    public final CLog.Tag logTag;
    public ForwardCallback_T data;

    public CamDeviceCaptureCallback(CamDeviceImpl camDeviceImpl, ForwardCallback_T data) {
        super();
        // camDeviceImpl is dereferenced on the next line, so a null device throws
        // NullPointerException.
        this.device = camDeviceImpl;
        this.capability = camDeviceImpl.capability;
        this.logTag = camDeviceImpl.logTag;
        this.data = data;
    }
}
