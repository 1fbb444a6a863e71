/*
 * Fixed set of frame-rate ratios, each constant holding one android.util.Rational fraction, from
 * zero for RATIO_NONE up to one for RATIO_MAX_PREVIEW_FPS.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import android.util.Rational;

public enum FrameRate {
    RATIO_NONE(Rational.ZERO),
    RATIO_1_OVER_2(new Rational(1, 2)),
    RATIO_1_OVER_4(new Rational(1, 4)),
    /**
     * Declaration order is not sorted by value, since 4/5 appears between 1/4 and 1/8, so
     * comparing ordinals does not compare ratios.
     */
    RATIO_4_OVER_5(new Rational(4, 5)),
    RATIO_1_OVER_8(new Rational(1, 8)),
    RATIO_1_OVER_12(new Rational(1, 12)),
    RATIO_1_OVER_16(new Rational(1, 16)),
    RATIO_1_OVER_24(new Rational(1, 24)),
    RATIO_1_OVER_32(new Rational(1, 32)),
    RATIO_1_OVER_40(new Rational(1, 40)),
    RATIO_1_OVER_48(new Rational(1, 48)),
    RATIO_1_OVER_64(new Rational(1, 64)),
    RATIO_MAX_PREVIEW_FPS(new Rational(1, 1));

    public final Rational ratio;

    FrameRate(Rational ratio) {
        this.ratio = ratio;
    }
}
