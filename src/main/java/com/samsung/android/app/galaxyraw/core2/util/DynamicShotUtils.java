/*
 * Reads fields packed into dynamic-shot mode and flag integers, and checks modes and flags for the
 * pending-request property.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import com.samsung.android.app.galaxyraw.core2.container.DynamicShotExtraInfo;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotMode;

public final class DynamicShotUtils {
    public static int getUpperBits(Integer shotMode) {
        // Null counts as 0; otherwise the unsigned shift gives the top 16 bits, so 0x00030005
        // yields 3.
        return shotMode == null ? 0 : shotMode >>> 16;
    }

    public static int getShotIndex(Integer shotMode) {
        // Without upper bits the index is 1; with them it is the low byte. So 0x00030005 gives 5,
        // 0x00000005 gives 1, and null also gives 1.
        return getUpperBits(shotMode) == 0 ? 1 : shotMode & 0xFF;
    }

    public static boolean hasUnsupportedFlags(int previousShotMode, int flags) {
        final int supportedFlags = 0xff8d;
        // True when flags has any bit outside 0xff8d, including every bit above 15, or when the
        // previous mode has upper bits; flags 0x0002 gives true.
        return ((flags & ~supportedFlags) | getUpperBits(previousShotMode)) != 0;
    }

    public static boolean hasPendingRequest(int dsMode, int flags) {
        DynamicShotMode shotMode = DynamicShotMode.fromCode(dsMode);
        if (shotMode.hasAllProperties(DynamicShotMode.Property.PENDING_REQUEST)) {
            return true;
        }

        DynamicShotExtraInfo.Property pendingRequest = DynamicShotExtraInfo.Property.PENDING_REQUEST;
        for (DynamicShotExtraInfo extraInfo : DynamicShotExtraInfo.fromFlags(flags)) {
            if (extraInfo.properties.contains(pendingRequest)) {
                return true;
            }
        }

        return false;
    }

    /* The bokeh sub-mode flag of the dynamic-shot extra info. */
    public static boolean isBokehMode(Integer extraInfo) {
        // extraInfo must be non-null, since it is unboxed for the bit test.
        return (extraInfo & 0x20000) != 0;
    }

    public static boolean isPendingRequestMode(int dsMode) {
        DynamicShotMode shotMode = DynamicShotMode.fromCode(dsMode);
        return shotMode.hasAllProperties(DynamicShotMode.Property.PENDING_REQUEST);
    }
}
