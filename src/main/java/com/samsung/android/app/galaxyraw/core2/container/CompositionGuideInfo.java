/*
 * Mutable holder of a composition guide's move offsets, angle and status, with a log string.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import java.util.Locale;

public class CompositionGuideInfo {
    public Float moveX;
    public Float moveY;
    public Float angle;
    public Integer status;

    @Override
    public final String toString() {
        // Locale.UK fixes the decimal point, and any null field prints as "null".
        return String.format(Locale.UK, "mMoveX(%f), mMoveY(%f), mAngle(%f), mStatus(%d)", moveX, moveY, angle, status);
    }
}
