/*
 * Groups option enums for private metadata values. MakerPrivateKey implements this interface, so
 * these implicitly public static nested types are also reachable through that class.
 */
package com.samsung.android.app.galaxyraw.core2;

public interface PrivateMetadata {

    enum FilterMode {
        NONE,
        BASIC,
        USER_GENERATED,
        COLOR_TUNE,
        FOOD
    }

    enum LabsCaptureMode {
        MODE_NONE,
        MODE_STAR_EFFECT,
        MODE_SMART_SCAN
    }

    enum CompositionGuideMode {
        MODE_NONE,
        MODE_LITE,
        MODE_NORMAL
    }

    enum CompositionGuideCommand {
        COMMAND_RESET,
        COMMAND_CHECK_STABLE_TO_RESET
    }

    /**
     * Each constant carries an explicit int code from 0 to 3. Code that reads value keeps its
     * meaning even if the constants are reordered, which would change their ordinals.
     */
    enum MultiExposureBlendMode {
        ADD_FRAMES(0),
        MIN_FRAMES(1),
        MAX_FRAMES(2),
        AVG_FRAMES(3);

        public final int value;

        MultiExposureBlendMode(int value) {
            this.value = value;
        }
    }

    /**
     * The explicit value codes, not ordinal(), fix each mode's number. DEFAULT is 0 and
     * LINEAR_14BIT is 3.
     */
    enum DngLinearCompressionMode {
        DEFAULT(0),
        NON_LINEAR_12BIT(1),
        LINEAR_12BIT(2),
        LINEAR_14BIT(3);

        public final int value;

        DngLinearCompressionMode(int value) {
            this.value = value;
        }
    }

}
