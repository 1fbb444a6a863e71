/*
 * Subclasses name a class. getClassType resolves it with Class.forName on first use and caches it,
 * and invokeNormalMethod looks up a public method on it by name and parameter types and invokes it
 * on the given instance.
 */
package com.samsung.android.app.galaxyraw.reflection;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * Resolves the class named by getBaseClassName and calls its methods by name. A class or method
 * that is missing is logged, and the call returns null.
 */
public abstract class AbstractBaseReflection {
    private static final String TAG = "AbstractBaseReflection";
    private Class<?> mBaseClass;

    public abstract String getBaseClassName();

    public synchronized Class<?> getClassType() {
        // A failed load leaves the field null, so each later call tries to load again and logs
        // again.
        if (mBaseClass == null) {
            mBaseClass = loadClassIfNeeded(getBaseClassName());
        }
        return mBaseClass;
    }

    protected Class<?> loadClassIfNeeded(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "loadClassIfNeeded - Unable to load class " + e);
            return null;
        }
    }

    protected Object invokeNormalMethod(Object instance, String methodName) {
        return invokeNormalMethod(instance, methodName, new Class[0]);
    }

    protected Object invokeNormalMethod(Object instance, String methodName, Class<?>[] parameterTypes, Object... args) {
        Class<?> baseClass = getClassType();
        if (baseClass == null || instance == null) {
            Log.e(TAG, "invokeNormalMethod - no " + getBaseClassName() + " for " + methodName);
            return null;
        }
        try {
            Method method = baseClass.getMethod(methodName, parameterTypes);
            // An exception thrown by the called method arrives as InvocationTargetException, which
            // is also logged and turned into null, so null cannot tell a failure from a method
            // that returns null.
            return method.invoke(instance, args);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "invokeNormalMethod - " + methodName + " failed " + e);
            return null;
        }
    }
}
