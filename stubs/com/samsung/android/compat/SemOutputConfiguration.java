// Stand-in for the vendor framework's OutputConfiguration.semCreateOutputConfiguration factories, built on the stock constructors.
package com.samsung.android.compat;

import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;
import android.view.Surface;

public final class SemOutputConfiguration {
    private SemOutputConfiguration() {
    }

    /** The stock API has no per-output surface type or vendor option: those stay unused. */
    public static OutputConfiguration semCreateOutputConfiguration(int surfaceGroupId, Surface surface, int option,
            int surfaceType) {
        return new OutputConfiguration(surfaceGroupId, surface);
    }

    /** A deferred output whose surface is attached later. */
    public static <T> OutputConfiguration semCreateOutputConfiguration(Size size, Class<T> klass, int surfaceType) {
        return new OutputConfiguration(size, klass);
    }
}
