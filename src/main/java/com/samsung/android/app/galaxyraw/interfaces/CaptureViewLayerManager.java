/*
 * Declares control of a capture view layer: visibility, blur, dimming with optional animation,
 * orientation updates, back handling and timer-counting notices.
 */
package com.samsung.android.app.galaxyraw.interfaces;

public interface CaptureViewLayerManager {
    boolean onBackInvoked();

    boolean isLayerVisible();

    void updateLayerOrientation();

    void setLayerVisibility(boolean status);

    void setBlurLayer(boolean status);

    void setDimmedLayer(boolean enable, boolean animate);

    void onTimerCountingStateChanged(boolean isCounting);
}
