package com.samsung.android.app.galaxyraw.core2.callback;

/**
 * Callback for face landmark results.
 */
public interface FaceLandmarkEventCallback {}
