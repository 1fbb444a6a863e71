/*
 * Declares how guideline listeners are registered, each with a ConstraintLayout and
 * GuidelinesBinding pair, and updateGuideline, which takes a LayoutState and an animation flag.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import app.databinding.GuidelinesBinding;

import android.util.Pair;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.util.guideline.BaseGuideline;
import com.samsung.android.app.galaxyraw.util.guideline.KeyScreenGuideline;

public interface GuidelineManager {

    /**
     * Interface fields are implicitly final, so this offset is a constant.
     */
    float OFFSET_BOTTOM_BG_FLEX_HORIZONTAL_PREVIEW_TOP =  0.035f;

    /**
     * All four callbacks have empty defaults, so a listener overrides only the start or end events
     * it needs.
     */
    interface GuidelineChangeListener {
        default void onBaseGuidelineAnimationStarted(BaseGuideline baseGuideline) { }
        default void onKeyScreenGuidelineAnimationStarted(KeyScreenGuideline keyScreenGuideline) { }
        default void onBaseGuidelineAnimationEnded(BaseGuideline baseGuideline) { }
        default void onKeyScreenGuidelineAnimationEnded(KeyScreenGuideline keyScreenGuideline) { }
    }

    void registerGuidelineChangeListener(GuidelineChangeListener guidelineChangeListener, Pair<ConstraintLayout, GuidelinesBinding> targetGuidelines);

    void unregisterGuidelineChangeListener(GuidelineChangeListener guidelineChangeListener);

    void updateGuideline(LayoutState layoutState, boolean needAnimation);
}
