package com.samsung.android.app.galaxyraw.core2.util;

/**
 * This represents which feature it has to be disabled in low power mode.
 * Each bit means one of L1 ~ L6 level of EDD. And the lowest and highest
 * level will represent L1 and L6 respectively.
 *
 * like, L1 -> 0x01, L2 -> 0x02, L3 -> 0x04, L4 -> 0x08
 * and if you assign feature to L1, L4, you can use like below.
 * L1 | L4
 */
public enum LowPowerMode {

    /**
     * Each mask is a single distinct bit, so levels combine with OR. NONE is 0 and adds nothing.
     */
    NONE(0x0),
    L1(0x1),
    L2(0x2),
    L3(0x4),
    L4(0x8),
    L5(0x10),
    L6(0x20);

    public final int mask;

    LowPowerMode(int value) {
        mask = value;
    }
}
