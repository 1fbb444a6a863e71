package com.samsung.android.app.galaxyraw.interfaces;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * BaseLifecycleObserver
 */
public interface BaseLifecycleObserver extends LifecycleObserver {
    /**
     * on resume
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    default void onLifecycleResume() {}

    /**
     * on pause
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    default void onLifecyclePause() {}

    /**
     * on start
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    default void onLifecycleStart() {}

    /**
     * on stop
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    default void onLifecycleStop() {}
}
