/*
 * Implements an Espresso IdlingResource identified by a name that must be non-empty. isIdleNow()
 * returns true on every call, so Espresso never waits on an instance. start() and end() have empty
 * bodies, and the only state that changes after construction is the registered callback.
 */
package com.samsung.android.app.galaxyraw.idlingresources;

import android.text.TextUtils;

import androidx.test.espresso.IdlingResource;

import java.util.concurrent.atomic.AtomicInteger;

public class ScenarioResource implements IdlingResource {

    private static final String TAG = "ScenarioResource";

    private final boolean mDebug;
    private final AtomicInteger mCounter;
    private final String mResourceName;
    /**
     * Volatile so that a callback registered on one thread is seen by a thread reading it later.
     */
    private volatile IdlingResource.ResourceCallback mResourceCallback;
    private volatile long mBecameBusyAt;
    private volatile long mBecameIdleAt;

    /**
     * Same as the two-argument form with debug set to false.
     */
    public ScenarioResource(String resourceName) {
        this(resourceName, false);
    }

    public ScenarioResource(String resourceName, boolean debug) {
        this.mCounter = new AtomicInteger(0);
        this.mResourceName = resourceName;
        this.mDebug = debug;
        this.mBecameBusyAt = 0;
        this.mBecameIdleAt = 0;
        // The fields are assigned before this check, but a null or empty name still ends
        // construction with IllegalArgumentException, so no usable instance exists with such a
        // name.
        if (!TextUtils.isEmpty(resourceName)) {
            return;
        }
        throw new IllegalArgumentException("resourceName cannot be empty or null!");
    }

    @Override
    public String getName() {
        return this.mResourceName;
    }

    @Override
    public boolean isIdleNow() {
        return true;
    }

    @Override
    public void registerIdleTransitionCallback(IdlingResource.ResourceCallback resourceCallback) {
        // Only one callback is held; registering again replaces the earlier one.
        this.mResourceCallback = resourceCallback;
    }

    public void start() {
    }

    public void end() {
    }
}
