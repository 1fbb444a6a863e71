/*
 * Receives raw touch events for the layer and returns a boolean result.
 */
package com.samsung.android.app.galaxyraw.layer.listener;

import android.view.MotionEvent;

public interface LayerTouchEventListener {
    boolean onLayerTouchEvent(MotionEvent ev);
}
