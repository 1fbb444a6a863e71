package com.samsung.android.app.galaxyraw.core2.callback;

/**
 * Callback for composition guide event.
 */
public interface CompositionGuideEventCallback extends MakerCallback {}
