/*
 * Callback that receives the new width of the center background, in whatever units the caller
 * passes.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.listener;

public interface CenterBackgroundWidthChangeListener {
    void onCenterBackgroundWidthChanged(int width);
}
