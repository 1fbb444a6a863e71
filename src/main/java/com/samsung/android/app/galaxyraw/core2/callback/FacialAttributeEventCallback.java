package com.samsung.android.app.galaxyraw.core2.callback;

/**
 * Callback for facial attribute results.
 */
public interface FacialAttributeEventCallback {}
