/*
 * Scale listener told only whether a scale went up or down.
 */
package com.samsung.android.app.galaxyraw.layer.listener;

public interface LayerScaleUpDownEventListener extends LayerScaleEventListener {
    void onScaleUp();
    void onScaleDown();
}
