/*
 * Playback states for a media item, from idle through completion or error.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.interfaces;

public enum State {
    IDLE,
    STARTING,
    PLAYING,
    PAUSED,
    PLAYBACK_COMPLETED,
    ERROR
}
