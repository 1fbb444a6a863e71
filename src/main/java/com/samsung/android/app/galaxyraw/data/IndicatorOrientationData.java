/*
 * Stores an (x, y) translation for each of three screen orientations, built from six ints, and
 * returns the pair matching an orientation value.
 */
package com.samsung.android.app.galaxyraw.data;

import android.util.Pair;

public class IndicatorOrientationData {
    private final Pair<Integer, Integer> mPortraitTranslation;
    private final Pair<Integer, Integer> mLandscapeTranslation;
    private final Pair<Integer, Integer> mReverseLandscapeTranslation;

    public IndicatorOrientationData(int portraitTranslationX, int portraitTranslationY,
                                    int landscapeTranslationX, int landscapeTranslationY,
                                    int reverseLandscapeTranslationX, int reverseLandscapeTranslationY) {
        // The pairs are built once here, and getTranslationPair returns these same instances on
        // every call.
        mPortraitTranslation = new Pair<>(portraitTranslationX, portraitTranslationY);
        mLandscapeTranslation = new Pair<>(landscapeTranslationX, landscapeTranslationY);
        mReverseLandscapeTranslation = new Pair<>(reverseLandscapeTranslationX, reverseLandscapeTranslationY);
    }

    // 90 is landscape, -90 is reverse landscape, anything else is portrait
    public Pair<Integer, Integer> getTranslationPair(int orientationValue) {
        // Only exact matches count, so getTranslationPair(270) or getTranslationPair(180) both
        // return (portraitTranslationX, portraitTranslationY).
        if (orientationValue == 90) {
            return mLandscapeTranslation;
        }
        if (orientationValue == -90) {
            return mReverseLandscapeTranslation;
        }
        return mPortraitTranslation;
    }
}
