package com.samsung.android.app.galaxyraw.core2.callback;

/**
 * Callback for FOOD event.
 */
public interface FoodEventCallback extends MakerCallback {}
