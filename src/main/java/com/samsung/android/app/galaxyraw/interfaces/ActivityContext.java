package com.samsung.android.app.galaxyraw.interfaces;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity context
 */
public interface ActivityContext {
    /**
     * Returns activity
     *
     * @return activity
     */
    AppCompatActivity getActivity();

    /**
     * Returns application context
     *
     * @return application context
     */
    Context getApplicationContext();

    /**
     * Returns context
     *
     * @return context
     */
    Context getContext();

    /**
     * Acquire DVFS lock.
     *
     * @param time DVFS lock time.
     */
    void acquireDVFSLock(int time);


    /**
     * Request system key(home, menu) events
     *
     * @param needed request for key event
     */
    void requestSystemKeyEvents(boolean needed);

    /**
     * Check if activity is destroying or not
     *
     * @return true if activity is destroying. otherwise false
     */
    boolean isDestroying();

    /**
     * Check if activity is recreating or not
     *
     * @return true if activity is recreating. otherwise false
     */
    boolean isRecreating();

    /**
     * Check if activity is restarted or not
     *
     * @return true if activity is restarted. otherwise false
     */
    boolean isRestarted();

    /**
     * Check if activity is running or not
     *
     * @return true if activity is running. otherwise false
     */
    boolean isRunning();

    /**
     * Returns display rotation
     *
     * @return display rotation
     */
    int getDisplayRotation();
}
