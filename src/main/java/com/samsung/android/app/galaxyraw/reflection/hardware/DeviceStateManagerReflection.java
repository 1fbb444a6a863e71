/*
 * Lazily created singleton that calls DeviceStateManager's registerCallback and unregisterCallback
 * by reflection on a manager instance the caller supplies. Each parameter type list names the
 * callback interface through loadClassIfNeeded, so the lookup matches the real method signature.
 */
package com.samsung.android.app.galaxyraw.reflection.hardware;

import com.samsung.android.app.galaxyraw.reflection.AbstractBaseReflection;

import java.util.concurrent.Executor;

public class DeviceStateManagerReflection extends AbstractBaseReflection {
    private static DeviceStateManagerReflection mInstance;

    private DeviceStateManagerReflection() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static DeviceStateManagerReflection getInstance() {
        if (mInstance == null) {
            mInstance = new DeviceStateManagerReflection();
        }

        return mInstance;
    }

    @Override
    public String getBaseClassName() {
        return "android.hardware.devicestate.DeviceStateManager";
    }

    /**
     * args must be given in signature order: the Executor first, then an object implementing the
     * callback interface, such as a DeviceStateCallbackReflection proxy.
     */
    public void registerDeviceStateCallback(Object dsmInstance, Object... args) {
        invokeNormalMethod(dsmInstance, "registerCallback",
                new Class[]{
                        Executor.class,
                        loadClassIfNeeded(DeviceStateCallbackReflection.ORIGINAL_CLASS_NAME)
                },
                args
        );
    }

    /**
     * args must hold exactly the callback object that was registered earlier.
     */
    public void unregisterDeviceStateCallback(Object dsmInstance, Object... args) {
        invokeNormalMethod(dsmInstance, "unregisterCallback",
                new Class[]{loadClassIfNeeded(DeviceStateCallbackReflection.ORIGINAL_CLASS_NAME)},
                args
        );
    }
}
