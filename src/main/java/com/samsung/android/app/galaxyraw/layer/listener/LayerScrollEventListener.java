/*
 * Callbacks for scrolling left or right on the layer.
 */
package com.samsung.android.app.galaxyraw.layer.listener;

public interface LayerScrollEventListener {
    void onLeftScroll();
    void onRightScroll();
}
