/*
 * Empty interface whose only content is the MakerCallback supertype.
 */
package com.samsung.android.app.galaxyraw.core2.callback;

public interface SlowMotionEventDetectionEventCallback extends MakerCallback {
}
