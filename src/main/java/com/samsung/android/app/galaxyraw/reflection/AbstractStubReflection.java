/*
 * Resolves a class named by the subclass, together with its public asInterface(IBinder) method,
 * and uses that method to turn a binder into an interface object. Loading runs once, from the
 * constructor. asInterface returns null when the binder, class or method is missing, or when the
 * call throws an access or invocation-target exception.
 */
package com.samsung.android.app.galaxyraw.reflection;

import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class AbstractStubReflection {

    private static final String TAG = "AbstractStubReflection";

    protected Method mAsInterface = null;

    protected Class mBaseClass = null;

    public abstract String getBaseClassName();

    public Object asInterface(IBinder iBinder) {
        if (iBinder != null && mAsInterface != null) {
            try {
                // The null receiver means asInterface is called as a static method on the loaded
                // class.
                return mAsInterface.invoke(null, iBinder);
            } catch (IllegalAccessException e) {
                Log.w(TAG, "asInterface - IllegalAccessException encountered invoking asInterface " + e);
            } catch (InvocationTargetException e) {
                Log.w(TAG, "asInterface - InvocationTargetException encountered invoking asInterface " + e);
            }
        } else {
            Log.i(TAG, "asInterface - Cannot invoke asInterface");
        }
        return null;
    }

    public AbstractStubReflection() {
        loadReflection();
    }

    private void loadReflection() {
        Log.i(TAG, "loadReflection");
        // Each field is filled only while still null, and a missing class returns early, so
        // mAsInterface also stays null.
        if (mBaseClass == null) {
            try {
                mBaseClass = Class.forName(getBaseClassName());
            } catch (ClassNotFoundException e) {
                Log.e(TAG, "loadReflection - Unable to instantiate class " + e);
            }
        }
        if (mBaseClass == null) {
            Log.i(TAG, "loadReflection - There's no " + getBaseClassName());
            return;
        }
        if (mAsInterface == null) {
            try {
                mAsInterface = mBaseClass.getMethod("asInterface", IBinder.class);
            } catch (NoSuchMethodException e) {
                Log.e(TAG, "loadReflection - No method " + e);
            }
        }
    }
}
