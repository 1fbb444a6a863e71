package com.samsung.android.app.galaxyraw.core2.callback;

/**
 * Callback for FR tracking results.
 */
public interface FRTrackingEventCallback {}
