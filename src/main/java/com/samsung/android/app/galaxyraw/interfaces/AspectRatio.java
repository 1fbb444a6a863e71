package com.samsung.android.app.galaxyraw.interfaces;

/**
 * Aspect ratio values
 */
public enum AspectRatio {
    RATIO_16x9(16f / 9f),
    RATIO_4x3(4f / 3f),
    RATIO_4DOT2x3(1.4f),
    RATIO_1x1(1f),
    RATIO_CIF((float) (44f / 36f)),
    RATIO_18DOT5x9(18.5f / 9f),
    RATIO_19x9(19f / 9f),
    RATIO_19DOT3x9(2.1444445f),
    RATIO_19DOT5x9(19.5f / 9f),
    RATIO_20x9(20f / 9f),
    RATIO_21x9(21f / 9f),
    RATIO_22x9(22f / 9f),
    RATIO_23x9(2.5622222f),
    RATIO_25x9(25f / 9f),
    RATIO_5x4(5f / 4f),
    RATIO_6x5(6f / 5f),
    RATIO_9x16(9f / 16f),
    RATIO_24DOT8x9(2.7555554f);

    /**
     * This is an absolute band on long side over short side. For example, 1920x1080 gives 1.7778,
     * which is within 0.0111 of 16/9, so it maps to RATIO_16x9.
     */
    public static final float ASPECT_RATIO_TOLERANCE = 0.0111f;

    private final float mRatio;

    /**
     * Constructor of AspectRatio
     *
     * @param ratio Aspect ratio value
     */
    AspectRatio(float ratio) {
        this.mRatio = ratio;
    }

    /**
     * Compares aspect ratio by tolerance
     *
     * @param ratio1 Aspect ratio 1 to compare
     * @param ratio2 Aspect ratio 2 to compare
     * @return negative value when ratio 1 is smaller than ratio 2
     */
    public static int compareRatio(float ratio1, float ratio2) {
        float differenceOfRatios = Math.abs(ratio1 - ratio2);

        if (differenceOfRatios < ASPECT_RATIO_TOLERANCE) {
            return 0;
        } else {
            return Float.compare(ratio1, ratio2);
        }
    }

    /**
     * Returns aspect ratio from width and height
     *
     * @param width  width of aspect ratio
     * @param height height of aspect ratio
     * @return aspect ratio
     */
    public static AspectRatio getAspectRatio(int width, int height) {
        // Orientation is ignored, so 1080x1920 and 1920x1080 give the same result. Because
        // actualRatio is never below 1, RATIO_9x16 can only come from the Resolution table.
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);

        // Exact sizes listed in Resolution take priority over the tolerance search.
        for (Resolution r : Resolution.values()) {
            if (r.getWidth() == longSide && r.getHeight() == shortSide) {
                return r.getAspectRatio();
            }
        }

        // A zero side gives Infinity or NaN, which matches no ratio and ends in the exception
        // below.
        float actualRatio = (float) longSide / shortSide;

        for (AspectRatio ratio : AspectRatio.values()) {
            if (Math.abs(actualRatio - ratio.getRatio()) < ASPECT_RATIO_TOLERANCE) {
                return ratio;
            }

            // RATIO_25x9 is matched with a wider tolerance
            if (ratio.equals(RATIO_25x9)
                    && Math.abs(actualRatio - ratio.getRatio()) < 0.053f) {
                // RATIO_25x9 is tested before RATIO_24DOT8x9. With its wider band, a 24.8:9 size
                // (2.7556, within 0.053 of 2.7778) returns RATIO_25x9 unless it is listed in
                // Resolution.
                return ratio;
            }
        }

        throw new IllegalArgumentException("getAspectRatio : argument is invalid - w="
                + longSide + " h=" + shortSide + " ratio=" + actualRatio);
    }

    /**
     * Returns aspect ratio value
     *
     * @return aspect ratio value
     */
    public float getRatio() {
        return mRatio;
    }
}
