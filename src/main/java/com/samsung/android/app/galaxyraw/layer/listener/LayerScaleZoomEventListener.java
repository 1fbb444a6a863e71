/*
 * Scale listener receiving begin, a percent value per step, then end.
 */
package com.samsung.android.app.galaxyraw.layer.listener;

public interface LayerScaleZoomEventListener extends LayerScaleEventListener {
    void onScaleBegin();
    void onScale(int percent);
    void onScaleEnd();
}
