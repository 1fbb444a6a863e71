/*
 * Evaluates the segment tables of the Sine and Quint interpolators by choosing a segment and a
 * local t from the input.
 */
package com.samsung.android.app.galaxyraw.util.interpolator;

class SineBase {

    public SineBase() {
    }

    // Piecewise quadratic Bezier over equally sized segments of {start, control, end} values.
    public static float getInterpolation(float input, float[][] segments) {
        float z = input / 1;
        float y = (float) (segments.length);
        int segment = (int) Math.floor(y * z);
        // Input 1.0 gives an index one past the end; clamping keeps the last segment, where t
        // becomes 1 and that segment's end value is returned.
        if (segment >= segments.length) {
            segment = segments.length - 1;
        }
        float t = z - ((1 / y) * segment);
        t *= y;
        float c0 = segments[segment][0];
        float d0 = (segments[segment][1] - c0) * 2 * (1 - t);
        float d1 = (segments[segment][2] - c0) * t;
        float p0 = d0 + d1;
        // The result equals (1-t)^2*c0 + 2t(1-t)*c1 + t^2*c2. For QuintOut80 at input 0.25:
        // segment 0, t = 0.5, d0 = 0.718, d1 = 0.4225, result 0.57025.
        return p0 * t + c0;
    }
}
