/*
 * Lazily created singleton that reads the integer identifier from a DeviceState object by
 * reflection, for example the object handed to DeviceStateCallbackReflection.onDeviceStateChanged.
 */
package com.samsung.android.app.galaxyraw.reflection.hardware;

import com.samsung.android.app.galaxyraw.reflection.AbstractBaseReflection;

public class DeviceStateReflection extends AbstractBaseReflection {
    private static DeviceStateReflection mInstance;

    private DeviceStateReflection() {
    }

    public synchronized static DeviceStateReflection getInstance() {
        if (mInstance == null) {
            mInstance = new DeviceStateReflection();
        }

        return mInstance;
    }

    @Override
    public String getBaseClassName() {
        return "android.hardware.devicestate.DeviceState";
    }

    public int getIdentifier(Object instance) {
        // The cast unboxes the reflective result, so a null result throws NullPointerException
        // here.
        return (int) invokeNormalMethod(instance, "getIdentifier");
    }
}
