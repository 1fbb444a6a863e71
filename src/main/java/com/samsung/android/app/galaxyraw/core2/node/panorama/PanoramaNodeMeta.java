/*
 * Integer constants for the panorama node, in three groups: notification codes, capture directions
 * and error codes.
 */
package com.samsung.android.app.galaxyraw.core2.node.panorama;

public class PanoramaNodeMeta {
    public static final int NOTIFY_CAPTURED = 0;
    public static final int NOTIFY_CAPTURED_MAX_FRAMES = 1;
    public static final int NOTIFY_MOVE_SLOWLY = 2;

    public static final int DIRECTION_UNKNOWN = 0;
    public static final int DIRECTION_RIGHT = 1;
    /**
     * Each direction is its own power of two (1, 2, 4, 8), so directions can be combined with
     * bitwise OR; RIGHT | UP gives 5, and UNKNOWN (0) has no bit set.
     */
    public static final int DIRECTION_LEFT = 1 << 1;
    public static final int DIRECTION_UP = 1 << 2;
    public static final int DIRECTION_DOWN = 1 << 3;

    /**
     * At -1 this sits below the specific error codes, which run from 0 to 4.
     */
    public static final int ERROR_UNKNOWN = -1;

    public static final int ERROR_STITCHING = 0;
    public static final int ERROR_NO_DIRECTION = 1;
    public static final int ERROR_TRACING = 2;
    public static final int ERROR_REACHED_MAX_FRAME_COUNT = 3;
    public static final int ERROR_NOT_ENOUGH_STORAGE = 4;

}
