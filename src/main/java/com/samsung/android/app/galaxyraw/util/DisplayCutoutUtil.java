/*
 * Builds a list that describes each display cutout for an animation, reading it once at class load
 * from the DISPLAY_CUTOUT_ANIMATION_INFO feature map. Keys are formatted per index, such as
 * "display-cutout-0-left", and parsed from their string form; the count key sets how many entries
 * are read. Each entry holds the outer rect in absolute coordinates, an inner rect offset from the
 * outer rect's top-left, and a timer step count chosen by the outer rect's size. Every caller gets
 * the same list instance.
 */
package com.samsung.android.app.galaxyraw.util;

import android.graphics.RectF;
import android.util.Pair;

import app.camera.config.CamcorderFeature;
import app.view.FeatureSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DisplayCutoutUtil {

    private static final String FEATURE_INDEX_NUM_OF_DISPLAY_CUTOUT = "num-of-display-cutout";
    /**
     * String.format fills in the cutout index with Locale.US, so the digits stay ASCII under any
     * default locale.
     */
    private static final String FEATURE_INDEX_TYPE = "display-cutout-%d-type";
    private static final String FEATURE_INDEX_LEFT = "display-cutout-%d-left";
    private static final String FEATURE_INDEX_TOP = "display-cutout-%d-top";
    private static final String FEATURE_INDEX_RIGHT = "display-cutout-%d-right";
    private static final String FEATURE_INDEX_BOTTOM = "display-cutout-%d-bottom";
    private static final String FEATURE_INDEX_INNER_LEFT = "display-cutout-%d-inner-left";
    private static final String FEATURE_INDEX_INNER_TOP = "display-cutout-%d-inner-top";
    private static final String FEATURE_INDEX_INNER_RIGHT = "display-cutout-%d-inner-right";
    private static final String FEATURE_INDEX_INNER_BOTTOM = "display-cutout-%d-inner-bottom";

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_OBLONG = 1;

    /**
     * Maps the outer cutout size (width, height) to a timer step count; sizes not listed fall back
     * to 36 in initAnimationInfoList. Keys match only on exact float equality, because Pair
     * compares its Float members with equals.
     */
    private static final Map<Pair<Float, Float>, Integer> mTotalTimerStepMap = new HashMap<Pair<Float, Float>, Integer>(){
        {
            put(Pair.create(77f, 39f), 62);
            put(Pair.create(96f, 39f), 74);
        }
    };

    /**
     * Filled during class initialization; a missing or unparsable required key makes that
     * initialization throw.
     */
    private static ArrayList<DisplayCutoutAnimationInfo> mAnimationInfoList = initAnimationInfoList();
    private DisplayCutoutUtil() {}

    public static class DisplayCutoutAnimationInfo {
        public final int type;
        public final RectF rect;
        public final RectF innerRect; // offset from rect
        /**
         * Derived from the outer rect's size rather than read from the feature map.
         */
        public final int totalTimerStep;

        private DisplayCutoutAnimationInfo(int type, RectF rect, RectF innerRect, int totalTimerStep) {
            this.type = type;
            this.rect = rect;
            this.innerRect = innerRect;
            this.totalTimerStep = totalTimerStep;
        }
    }

    /**
     * Returns the shared list itself, so a change made by one caller is seen by all others.
     */
    public static ArrayList<DisplayCutoutAnimationInfo> getAnimationInfoList() {
        return mAnimationInfoList;
    }

    private static int getNumOfDisplayCutout() {
        // A device without the feature map gets 0 cutouts and an empty list; once the map exists,
        // the count key is required.
        if (FeatureSupport.getFeatureMap(CamcorderFeature.DISPLAY_CUTOUT_ANIMATION_INFO) == null) return 0;
        return Integer.parseInt(FeatureSupport.getFeatureMap(CamcorderFeature.DISPLAY_CUTOUT_ANIMATION_INFO).get(FEATURE_INDEX_NUM_OF_DISPLAY_CUTOUT).toString());
    }

    private static ArrayList<DisplayCutoutAnimationInfo> initAnimationInfoList() {
        int numOfDisplayCutout = getNumOfDisplayCutout();
        ArrayList<DisplayCutoutAnimationInfo> animationInfoList = new ArrayList<>(numOfDisplayCutout);
        for (int index = 0; index < numOfDisplayCutout; index++) {
            // type and the four outer edges are required keys; the inner edges default to 0 when
            // absent.
            int type = Integer.parseInt(FeatureSupport.getFeatureMap(CamcorderFeature.DISPLAY_CUTOUT_ANIMATION_INFO).get(String.format(Locale.US, FEATURE_INDEX_TYPE, index)).toString());
            float left = Float.parseFloat(FeatureSupport.getFeatureMap(CamcorderFeature.DISPLAY_CUTOUT_ANIMATION_INFO).get(String.format(Locale.US, FEATURE_INDEX_LEFT, index)).toString());
            float top = Float.parseFloat(FeatureSupport.getFeatureMap(CamcorderFeature.DISPLAY_CUTOUT_ANIMATION_INFO).get(String.format(Locale.US, FEATURE_INDEX_TOP, index)).toString());
            float right = Float.parseFloat(FeatureSupport.getFeatureMap(CamcorderFeature.DISPLAY_CUTOUT_ANIMATION_INFO).get(String.format(Locale.US, FEATURE_INDEX_RIGHT, index)).toString());
            float bottom = Float.parseFloat(FeatureSupport.getFeatureMap(CamcorderFeature.DISPLAY_CUTOUT_ANIMATION_INFO).get(String.format(Locale.US, FEATURE_INDEX_BOTTOM, index)).toString());
            float innerLeft = Float.parseFloat(FeatureSupport.getFeatureMap(CamcorderFeature.DISPLAY_CUTOUT_ANIMATION_INFO).getOrDefault(String.format(Locale.US, FEATURE_INDEX_INNER_LEFT, index), 0f).toString());
            float innerTop = Float.parseFloat(FeatureSupport.getFeatureMap(CamcorderFeature.DISPLAY_CUTOUT_ANIMATION_INFO).getOrDefault(String.format(Locale.US, FEATURE_INDEX_INNER_TOP, index), 0f).toString());
            float innerRight = Float.parseFloat(FeatureSupport.getFeatureMap(CamcorderFeature.DISPLAY_CUTOUT_ANIMATION_INFO).getOrDefault(String.format(Locale.US, FEATURE_INDEX_INNER_RIGHT, index), 0f).toString());
            float innerBottom = Float.parseFloat(FeatureSupport.getFeatureMap(CamcorderFeature.DISPLAY_CUTOUT_ANIMATION_INFO).getOrDefault(String.format(Locale.US, FEATURE_INDEX_INNER_BOTTOM, index), 0f).toString());
            // Example: left 10, top 0, right 87, bottom 39 gives a 77x39 size and 62 timer steps,
            // and inner-left 20 with inner-top 5 become offsets 10 and 5. A 100x39 cutout gets the
            // default 36.
            DisplayCutoutAnimationInfo info = new DisplayCutoutAnimationInfo(type,
                    new RectF(left, top, right, bottom),
                    new RectF(innerLeft - left, innerTop - top, innerRight - left, innerBottom - top),
                    mTotalTimerStepMap.getOrDefault(Pair.create(right - left, bottom - top), 36));
            animationInfoList.add(info);
        }
        return animationInfoList;
    }
}
