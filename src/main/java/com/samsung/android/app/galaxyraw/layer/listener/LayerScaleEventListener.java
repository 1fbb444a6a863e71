/*
 * Common marker type for scale listeners, declaring no methods.
 */
package com.samsung.android.app.galaxyraw.layer.listener;

public interface LayerScaleEventListener {
}
