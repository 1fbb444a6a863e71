/*
 * Holds a shared list of Android application package names and a set of marker annotation types.
 * The annotations have SOURCE retention, so the compiler discards them and they can never be found
 * by reflection at runtime. MakerPublicKey extends this class.
 */
package com.samsung.android.app.galaxyraw.core2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;

public class PublicMetadata {
    /**
     * Arrays.asList returns a fixed-size list backed by the array. Replacing an element with set
     * works, but add or remove throws UnsupportedOperationException.
     */
    public static final List PACKAGE_NAMES = Arrays.asList(new String[]{
            "com.sec.android.app.camera",
            "com.samsung.android.aremoji",
            "com.samsung.android.livestickers",
            "com.samsung.android.ardrawing",
            "com.samsung.android.arsceneplay",
            "com.samsung.android.app.galaxyraw"
    });

    /**
     * SOURCE retention means this annotation exists only for tools and readers of the source.
     * Nothing in a compiled class records it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StillCaptureAnalysis {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SuperSlowMotionTrigger {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RecordingTrigger {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AfTrigger {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AePreCaptureTrigger {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ZoomLockTrigger {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CompositionGuideTrigger {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface HyperlapseTrigger {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShootingModes {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AudioRestrictionModes {
    }
}
