/*
 * Loads a class by name and wraps it in a dynamic proxy whose calls go through an
 * InvocationHooker. An interface is proxied with java.lang.reflect.Proxy, and a class with an
 * ActivatedStateSupplier that builds the proxy with no constructor arguments. Either way, the
 * constructor then computes a reflective hash of the proxy instance. The hooker answers hashCode,
 * toString and equals itself and forwards every other call to invokeInternal. A class that fails
 * to load or build is logged, and the proxy and hash stay null.
 */
package com.samsung.android.app.galaxyraw.reflection;

import app.util.hash.HashBuilder;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.Optional;

import proxy.ActivatedStateSupplier;

public class AbstractProxyReflection {

    private static final String TAG = "AbstractProxyReflection";

    protected Object mProxyInstance = null;

    protected Class<?> mBaseClass = null;

    protected String mClassName = null;

    private Integer mHashCode;

    // Reflection-based hash over the fields of the object and all of its superclasses.
    public static Integer buildHashCode(Object object) {
        String[] excludeFields = new String[0];
        ThreadLocal visited = HashBuilder.visitedObjects;
        if (object == null) {
            throw new IllegalArgumentException("The object to build a hash code for must not be null");
        }
        HashBuilder hashBuilder = new HashBuilder();
        Class<?> cls = object.getClass();

        // The object's runtime class is appended first, then the loop climbs getSuperclass until
        // it is null, so for a class B extending A the order is B, A, Object.
        HashBuilder.reflectionAppend(object, cls, hashBuilder, excludeFields);
        while (cls.getSuperclass() != null) {
            cls = cls.getSuperclass();
            HashBuilder.reflectionAppend(object, cls, hashBuilder, excludeFields);
        }
        return hashBuilder.total;
    }

    private static NullPointerException newUninitializedHashCodeException() {
        return new NullPointerException("The hash code is not initialized");
    }

    /**
     * initializeHashCode must come after the branch because it reads the mProxyInstance that
     * either initializer sets.
     */
    public AbstractProxyReflection(String className, boolean isInterface) {

        if (isInterface) {
            initializeProxyReflectionByInterface(className);
        } else {
            initializeProxyReflectionByClass(className);
        }
        initializeHashCode();
    }

    private void initializeProxyReflectionByInterface(String className) {

        initBaseClass(className);

        // initBaseClass leaves mBaseClass null on ClassNotFoundException, so no proxy is built and
        // mProxyInstance stays null.
        if (mBaseClass == null) {
            Log.e(TAG, "initializeProxyReflectionByInterface - There's no " + mClassName);
            return;
        }

        try {
            mProxyInstance = Proxy.newProxyInstance(mBaseClass.getClassLoader(),
                    new Class<?>[]{mBaseClass}, new InvocationHooker());
            Log.i(TAG, "initializeProxyReflectionByInterface - Create proxy instance for interface : " + mClassName);
        } catch (Exception e) {
            Log.e(TAG, "initializeProxyReflectionByInterface Exception=" + e);
        }
    }

    private void initializeProxyReflectionByClass(String className) {

        initBaseClass(className);

        if (mBaseClass == null) {
            Log.e(TAG, "initializeProxyReflectionByClass - There's no " + mClassName);
            return;
        }

        try {
            // The builder is set up to call a constructor with no parameters, and it shares the
            // same hooker type as the interface path.
            ActivatedStateSupplier proxyBuilder = new ActivatedStateSupplier(mBaseClass);

            proxyBuilder.constructorArgTypes = new Class<?>[0];
            proxyBuilder.constructorArgValues = new Object[0];
            proxyBuilder.handler = new InvocationHooker();

            mProxyInstance = proxyBuilder.build();

            Log.i(TAG, "initializeProxyReflectionByClass Create proxy instance for class : " + mClassName);
        } catch (Exception e) {
            Log.e(TAG, "initializeProxyReflectionByClass Exception=" + e);
        } catch (Error e) {
            Log.e(TAG, "initializeProxyReflectionByClass AssertionError=" + e);
        }
    }

    private void initializeHashCode() {
        Object instance = this.mProxyInstance;
        // When there is no proxy instance, mHashCode stays null and getHashCode will throw.
        mHashCode = Optional.ofNullable(instance)
                .map(AbstractProxyReflection::buildHashCode)
                .orElse(null);
    }

    public int getHashCode() {
        // Throws NullPointerException if construction produced no proxy, and the hooker's hashCode
        // branch passes this through to the caller.
        return Optional.ofNullable(mHashCode)
                .orElseThrow(AbstractProxyReflection::newUninitializedHashCodeException);
    }

    private void initBaseClass(String classname) {
        mClassName = classname;
        try {
            mBaseClass = Class.forName(mClassName);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "initBaseClass - Unable to instantiate class " + e);
        }
    }

    public Object getProxyInstance() {
        return mProxyInstance;
    }

    /**
     * Internal public method to allow subclasses to invoke their internal
     * instances with the same arguments they were called with.
     *
     * @param object the proxy instance
     * @param method the method being invoked
     * @param args the arguments of the call
     * @return an object returned from the method being invoked, or null if the call failed.
     */
    public Object invokeInternal(Object object, Method method, Object[] args) {

        try {
            Map proxyClasses = ActivatedStateSupplier.proxyClasses;
            try {
                // Looks up a public method on the proxy's runtime class, named by
                // superMethodName(method) and taking the same parameter types, then calls it with
                // the original args. An InvocationTargetException is unwrapped so its cause
                // reaches the outer catch, which logs it and returns null, as any lookup or access
                // failure does.
                return object.getClass().getMethod(ActivatedStateSupplier.superMethodName(method),
                        method.getParameterTypes()).invoke(object, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable e) {
            Log.e(TAG, "invokeInternal - " + e);
            return null;
        }
    }

    public class InvocationHooker implements InvocationHandler {

        @Override
        public Object invoke(Object object, Method method, Object[] args) {

            // hashCode returns the precomputed reflective hash instead of forwarding, and toString
            // returns the proxy class's name.
            if ("hashCode".equals(method.getName())) {

                return getHashCode();
            }
            if ("toString".equals(method.getName())) {
                return mProxyInstance.getClass().getName();
            }
            if ("equals".equals(method.getName())) {
                // Proxy equality is reference identity with the first argument.
                return (object == args[0]);
            }
            return invokeInternal(object, method, args);
        }
    }
}
