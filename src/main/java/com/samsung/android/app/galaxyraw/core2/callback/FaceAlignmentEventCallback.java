package com.samsung.android.app.galaxyraw.core2.callback;

/**
 * Callback for face alignment results.
 */
public interface FaceAlignmentEventCallback {}
