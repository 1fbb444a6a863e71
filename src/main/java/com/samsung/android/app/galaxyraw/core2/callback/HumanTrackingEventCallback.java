package com.samsung.android.app.galaxyraw.core2.callback;

/**
 * Callback for human tracking results.
 */
public interface HumanTrackingEventCallback {}
