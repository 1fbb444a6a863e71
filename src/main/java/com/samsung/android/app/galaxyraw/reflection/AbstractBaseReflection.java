package com.samsung.android.app.galaxyraw.reflection;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Calls public methods of a platform class found by name. A failed lookup or call is logged and
 * gives null.
 */
public abstract class AbstractBaseReflection {
    private static final String TAG = "AbstractBaseReflection";
    private final Map<String, Class<?>> mClasses = new HashMap<>();

    public abstract String getBaseClassName();

    protected synchronized Class<?> loadClassIfNeeded(String className) {
        Class<?> cls = mClasses.get(className);
        if (cls == null) {
            try {
                cls = Class.forName(className);
                mClasses.put(className, cls);
            } catch (ClassNotFoundException e) {
                Log.e(TAG, "loadClassIfNeeded - Unable to find class " + e);
            }
        }
        return cls;
    }

    protected Object invokeNormalMethod(Object instance, String methodName) {
        return invokeNormalMethod(instance, methodName, new Class[0], new Object[0]);
    }

    protected Object invokeNormalMethod(Object instance, String methodName, Class<?>[] parameterTypes, Object[] args) {
        try {
            Method method = loadClassIfNeeded(getBaseClassName()).getMethod(methodName, parameterTypes);
            return method.invoke(instance, args);
        } catch (Exception e) {
            Log.e(TAG, "invokeNormalMethod - " + methodName + " failed " + e);
            return null;
        }
    }
}
