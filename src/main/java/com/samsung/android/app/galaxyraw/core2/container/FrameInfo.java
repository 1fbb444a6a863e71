package com.samsung.android.app.galaxyraw.core2.container;

/**
 * One frame of a multi-frame capture as the merging engine asks for it: its EV step, the sensor pixel mode and
 * whether it is taken from the zero-shutter-lag queue or by a new request.
 */
public record FrameInfo(int ev, int sensorPixelMode, int inputMode) {
    public static final int FRAME_INFO_INPUT_MODE_ZSL = 1;
}
