/*
 * Wraps the platform's DeviceStateManager.DeviceStateCallback as a reflection proxy, so subclasses
 * get device-state changes without naming that type directly. invokeInternal sends
 * onDeviceStateChanged to the abstract hook, answers onSupportedStatesChanged with nothing, and
 * hands every other call to the base class. getExecutor returns a single-thread executor suited to
 * the Executor parameter of the manager's registerCallback.
 */
package com.samsung.android.app.galaxyraw.reflection.hardware;

import com.samsung.android.app.galaxyraw.reflection.AbstractProxyReflection;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class DeviceStateCallbackReflection extends AbstractProxyReflection {
    static final String ORIGINAL_CLASS_NAME =
            "android.hardware.devicestate.DeviceStateManager$DeviceStateCallback";

    /**
     * One core thread and one maximum thread, with an unbounded queue, so callbacks run one at a
     * time in arrival order. The 10-second keep-alive only affects threads above the core size, so
     * this thread is not retired by it.
     */
    private final Executor mExecutor = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>());

    public DeviceStateCallbackReflection() {
        super(ORIGINAL_CLASS_NAME, true);
    }

    public Executor getExecutor() {
        return mExecutor;
    }

    @Override
    public Object invokeInternal(Object proxy, Method method, Object[] args) {
        if ("onDeviceStateChanged".equals(method.getName())) {
            // The first argument is passed on untyped, and null is returned because the callback
            // method returns void.
            onDeviceStateChanged(args[0]);
            return null;
        } else if ("onSupportedStatesChanged".equals(method.getName())) {
            return null;
        }

        return super.invokeInternal(proxy, method, args);
    }

    public abstract void onDeviceStateChanged(Object object);
}
