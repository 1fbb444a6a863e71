package com.samsung.android.app.galaxyraw.core2.callback;

/**
 * Callback for AGIF (animated GIF) event.
 */
public interface AgifEventCallback extends MakerCallback {}
