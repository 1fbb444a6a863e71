/*
 * Carries, in final fields set once by the constructor, what a new camera device is created with:
 * the Android context, a state callback, the capability, the last camera id and a Handler. The
 * constructor stores each argument as given, with no null check.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.content.Context;
import android.os.Handler;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.CamDevice;

/** What CamDeviceManager hands to a new CamDeviceImpl. */
public final class CamDeviceConfig {
    public final Context context;
    public final CamDevice.StateCallback callback;
    public final CamCapability capability;
    public final String lastCameraId;
    public final Handler handler;

    public CamDeviceConfig(Context context, CamDevice.StateCallback callback, CamCapability capability,
            String lastCameraId, Handler handler) {
        this.context = context;
        this.callback = callback;
        this.capability = capability;
        this.lastCameraId = lastCameraId;
        this.handler = handler;
    }
}
