/*
 * Holds a reflective handle to a static method that takes a CameraDevice and a String. It is
 * resolved once, when the class initializes, from a jar on the system framework path. Callers read
 * setParameterMethod and must treat null as unavailable.
 */
package com.samsung.android.app.galaxyraw.core2.local.internal;

import android.hardware.camera2.CameraDevice;
import android.util.Log;

import dalvik.system.PathClassLoader;

import java.lang.reflect.Method;

public class PdkUtil {
    public static Method setParameterMethod = null;

    public static final String TAG = "PdkUtil";

    // Looks up the setSamsungParameter hook from the preloaded camera SDK jar; stays null if unavailable.
    static {
        // The parent loader is the one that loaded the framework Log class, so platform types such
        // as CameraDevice resolve through it.
        PathClassLoader loader = new PathClassLoader(
                "/system/framework/scamera_sdk_util.jar",
                Log.class.getClassLoader());
        try {
            // Passing true runs the helper class's static initializers right away.
            Class<?> clazz = Class.forName(
                    "com.samsung.android.sdk.camera.impl.internal.CustomInterfaceHelper",
                    true, loader);
            setParameterMethod = clazz.getMethod("setSamsungParameter",
                    CameraDevice.class, String.class);
            Log.v(TAG, "Custom interface setSamsungParameter Impl. from preloaded jar.");
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            // Only a missing class or method is caught here; any other error thrown while loading
            // escapes from this class's initialization.
            setParameterMethod = null;
        }
    }
}
