/*
 * Callbacks for fling gestures in each of four directions.
 */
package com.samsung.android.app.galaxyraw.layer.listener;

public interface LayerFlingEventListener {
    void onFlingLeft();
    void onFlingRight();
    void onFlingUp();
    void onFlingDown();
}
