package com.samsung.android.app.galaxyraw.interfaces;

/** The kind of a recent media item, as the capture view shows it. */
public enum FileType {
    IMAGE,
    IMAGE_RAW,
    BURST_SHOT,
    SINGLE_TAKE_IMAGE,
    VIDEO,
    VIDEO_8K,
    HYPERLAPSE,
    SLOW_MOTION,
    SUPER_SLOW_MOTION;

    public boolean isVideo() {
        return this == VIDEO || this == VIDEO_8K || this == HYPERLAPSE || this == SLOW_MOTION
                || this == SUPER_SLOW_MOTION;
    }
}
