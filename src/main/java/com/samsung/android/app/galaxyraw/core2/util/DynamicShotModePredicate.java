/*
 * Evaluates one of three dynamic shot mode checks on a pair of values, chosen by the mode fixed at
 * construction. The first argument is an Integer whose upper bits, taken by
 * DynamicShotUtils.getUpperBits, are looked up as a DynamicShotMode code, and the second, where
 * used, is an Integer carrying flags.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import com.samsung.android.app.galaxyraw.core2.container.DynamicShotMode;

import java.util.function.BiPredicate;

public final class DynamicShotModePredicate implements BiPredicate {
    public final int mode;

    public DynamicShotModePredicate(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(Object obj, Object obj2) {
        Integer num = (Integer) obj;
        boolean z = false;
        switch (this.mode) {
            case 0:
                int intValue = ((Integer) obj2).intValue();
                int upperBits = DynamicShotUtils.getUpperBits(num);
                boolean hasAllProperties = DynamicShotMode.fromCode(upperBits).hasAllProperties(DynamicShotMode.Property.D_BOKEH);
                boolean hasAllProperties2 = DynamicShotMode.fromCode(upperBits).hasAllProperties(DynamicShotMode.Property.D_BOKEH_NIGHT);
                // Bit 16 (value 65536) of the second argument is the flag tested here; when the
                // first argument has no mode code (upper bits zero), that flag alone decides the
                // result.
                boolean z2 = (intValue & 65536) != 0;
                if (upperBits == 0) {
                    return z2;
                }
                // With a mode code present, the mode must have the D_BOKEH properties but not all
                // the D_BOKEH_NIGHT ones, and the flag must also be set.
                if (hasAllProperties && !hasAllProperties2 && z2) {
                    z = true;
                }
                return z;
            case 1:
                // Mode 1 ignores the second argument and only asks whether the mode code has the
                // D_BOKEH_NIGHT properties.
                if (DynamicShotMode.fromCode(DynamicShotUtils.getUpperBits(num)).hasAllProperties(DynamicShotMode.Property.D_BOKEH_NIGHT)) {
                    return true;
                }
                return false;
            default:
                // Any mode other than 0 or 1 requires the EXPERT_RAW properties and a pending
                // request for this mode code and the second value.
                int intValue2 = ((Integer) obj2).intValue();
                int upperBits2 = DynamicShotUtils.getUpperBits(num);
                boolean hasAllProperties3 = DynamicShotMode.fromCode(upperBits2).hasAllProperties(DynamicShotMode.Property.EXPERT_RAW);
                boolean hasPendingRequest = DynamicShotUtils.hasPendingRequest(upperBits2, intValue2);
                if (!hasAllProperties3 || !hasPendingRequest) {
                    return false;
                }
                return true;
        }
    }
}
