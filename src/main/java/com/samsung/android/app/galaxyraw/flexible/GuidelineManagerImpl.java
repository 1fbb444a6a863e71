/*
 * Positions the ConstraintLayout guidelines of registered layouts for a camera layout state. Each
 * listener maps to a pair of a base-guideline layout and a key-screen guideline binding; a null
 * half is skipped. On fold devices each pair is handed to GuidelineUtil without animation or
 * listener callbacks. On other devices the shutter-area and key-screen bottom-background targets
 * are computed once per update and the other guidelines are set directly. Those two targets are
 * then either animated, with start and end reported to the listener, or set at once with only an
 * end report.
 */
package com.samsung.android.app.galaxyraw.flexible;

import app.databinding.GuidelinesBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Pair;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.GuidelineManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.guideline.BaseGuideline;
import com.samsung.android.app.galaxyraw.util.guideline.KeyScreenGuideline;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class GuidelineManagerImpl implements GuidelineManager {

    /**
     * Registered listeners with the views they own; registering the same listener again replaces
     * its pair.
     */
    private final Map<GuidelineChangeListener, Pair<ConstraintLayout, GuidelinesBinding>>
            mGuidelineChangeListenerMap = new HashMap<>();

    private final CameraContext mCameraContext;

    public GuidelineManagerImpl(CameraContext context) {
        mCameraContext = context;
    }

    /**
     * The new listener is brought to the current layout state right away, without animation. Other
     * listeners are not touched.
     */
    @Override
    public void registerGuidelineChangeListener(final GuidelineChangeListener listener,
            final Pair<ConstraintLayout, GuidelinesBinding> pair) {
        mGuidelineChangeListenerMap.put(listener, pair);
        updateGuidelineInternal(mCameraContext.getContext(), mCameraContext.getLayoutStateManager().getLayoutState(),
                Collections.singletonList(listener), false);
    }

    /**
     * Drops the listener from later updates. An animation already started keeps its animator
     * listener and can still report to it.
     */
    @Override
    public void unregisterGuidelineChangeListener(final GuidelineChangeListener listener) {
        mGuidelineChangeListenerMap.remove(listener);
    }

    /**
     * Applies a layout state to every registered listener. isLayoutHasChanged decides whether the
     * shutter-area and key-screen background guidelines animate.
     */
    @Override
    public void updateGuideline(final LayoutState layoutState, boolean isLayoutHasChanged) {
        updateGuidelineInternal(mCameraContext.getContext(), layoutState, mGuidelineChangeListenerMap.keySet(),
                isLayoutHasChanged);
    }

    private void updateGuidelineInternal(final Context context, final LayoutState newLayoutState,
            final Collection<GuidelineChangeListener> listeners, boolean isLayoutHasChanged) {
        if (FoldUtil.isDeviceTypeFold()) {
            listeners.forEach(listener -> applyLayoutToListener(context, newLayoutState, listener));
        } else {
            float shutterAreaGuidelinePercent;
            float keyScreenBgGuidelinePercent;
            // Flex-horizontal layouts with the preview on top and large center button support
            // reduce both targets by 0.035. For example, a shutter-area percent of 0.80 becomes
            // 0.765.
            if (newLayoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL && newLayoutState.isPreviewPositionTop()
                    && mCameraContext.getShootingModeFeature().isLargeSizeCenterButtonSupported()) {
                shutterAreaGuidelinePercent = GuidelineUtil.getBaseGuideline(context, newLayoutState, BaseGuideline.SHUTTER_AREA) - 0.035f;
                keyScreenBgGuidelinePercent = GuidelineUtil.getKeyScreenGuideline(context, newLayoutState, KeyScreenGuideline.BOTTOM_BACKGROUND) - 0.035f;
            } else {
                shutterAreaGuidelinePercent = GuidelineUtil.getBaseGuideline(context, newLayoutState, BaseGuideline.SHUTTER_AREA);
                keyScreenBgGuidelinePercent = GuidelineUtil.getKeyScreenGuideline(context, newLayoutState, KeyScreenGuideline.BOTTOM_BACKGROUND);
            }
            // Both targets are computed once before this loop and shared by every listener in the
            // pass.
            listeners.forEach(listener -> applyGuidelinePosition(shutterAreaGuidelinePercent,
                    keyScreenBgGuidelinePercent, context, newLayoutState, listener, isLayoutHasChanged));
        }
    }

    /**
     * Fold path: each non-null half of the pair is updated straight through GuidelineUtil, with no
     * animation and no listener call.
     */
    static void updateGuidelinePair(Context context, LayoutState layoutState,
            final Pair<ConstraintLayout, GuidelinesBinding> pair) {
        Optional.ofNullable(pair.first).ifPresent(layout -> updateBaseGuidelines(context, layoutState, layout));
        Optional.ofNullable(pair.second).ifPresent(guidelinesBinding -> updateKeyScreenGuidelines(context, layoutState, guidelinesBinding));
    }

    static void updateBaseGuidelines(Context context, LayoutState layoutState, ConstraintLayout layout) {
        GuidelineUtil.updateBaseGuideline(context, layout, layoutState);
    }

    static void updateKeyScreenGuidelines(Context context, LayoutState layoutState, GuidelinesBinding kscrBinding) {
        GuidelineUtil.updateKeyScreenGuideline(context, kscrBinding, layoutState);
    }

    /**
     * Sets the guideline at the start value plus the animated share of the distance. For actualPos
     * 0.7, diffPosToBeMoved 0.1 and fraction 0.5 it sets 0.75.
     */
    static void animateGuideline(final Guideline guideline, float actualPos,
            final float diffPosToBeMoved, final ValueAnimator animator) {
        GuidelineUtil.setGuidelinePercent(guideline, actualPos + diffPosToBeMoved * animator.getAnimatedFraction());
    }

    /**
     * A listener with no stored pair is skipped.
     */
    private void applyLayoutToListener(Context context, LayoutState newLayoutState, GuidelineChangeListener listener) {
        Optional.ofNullable(mGuidelineChangeListenerMap.get(listener))
                .ifPresent(pair -> updateGuidelinePair(context, newLayoutState, pair));
    }

    /**
     * Each half of the pair is handled on its own, so a pair with only a layout or only a binding
     * still gets that part updated.
     */
    void applyPairAnimation(Context context, LayoutState layoutState, final boolean isLayoutHasChanged,
            float shutterAreaGuidelinePercent, GuidelineChangeListener listener,
            float keyScreenBgGuidelinePercent, final Pair<ConstraintLayout, GuidelinesBinding> pair) {
        Optional.ofNullable(pair.first).ifPresent(layout -> applyBaseLayout(context, layoutState,
                isLayoutHasChanged, shutterAreaGuidelinePercent, listener, layout));
        Optional.ofNullable(pair.second)
                .ifPresent(keyScreenBd -> applyKeyScreenLayout(context, layoutState, isLayoutHasChanged,
                        keyScreenBgGuidelinePercent, listener, keyScreenBd));
    }

    /**
     * TOP, BOTTOM and QUICK_SETTING are set straight from the layout state; only the shutter-area
     * guideline gets the computed target and optional animation. When the layout has no such view,
     * neither it nor the listener is touched.
     */
    void applyBaseLayout(Context context,  LayoutState newLayoutState, boolean isGoingToLayoutChange,
            float toBeShutterAreaGuidelinePercent, GuidelineChangeListener listener, ConstraintLayout layout) {
        GuidelineUtil.updateBaseGuideline(context, BaseGuideline.TOP, layout, newLayoutState);
        GuidelineUtil.updateBaseGuideline(context, BaseGuideline.BOTTOM, layout, newLayoutState);
        GuidelineUtil.updateBaseGuideline(context, BaseGuideline.QUICK_SETTING, layout, newLayoutState);
        Guideline guideline = layout.findViewById(R.id.shutterAreaGuideline);
        if (guideline != null) {
            // The listener is cleared before cancel so a replaced animation sends no further
            // callbacks. The new target is then approached from whatever percent the guideline
            // holds at that moment.
            guideline.animate().setListener(null).cancel();
            if (isGoingToLayoutChange) {
                startGuidelineAnimation(guideline, toBeShutterAreaGuidelinePercent, createAnimatorListener(listener, BaseGuideline.SHUTTER_AREA));
            } else {
                // Without animation the percent is set at once and the end callback is sent right
                // away, with no start callback.
                GuidelineUtil.setGuidelinePercent(guideline, toBeShutterAreaGuidelinePercent);
                listener.onBaseGuidelineAnimationEnded(BaseGuideline.SHUTTER_AREA);
            }
        }
    }

    /**
     * START, END, MIDDLE, BUTTON_START and BUTTON_END are set directly. The binding's start
     * guideline is then moved to the bottom-background target.
     */
    void applyKeyScreenLayout(Context context, LayoutState newLayoutState, boolean isGoingToLayoutChange,
            float toBeKeyScreenBgGuidelinePercent, GuidelineChangeListener listener, GuidelinesBinding kscrBinding) {
        GuidelineUtil.updateKeyScreenGuideline(context, KeyScreenGuideline.START, kscrBinding, newLayoutState);
        GuidelineUtil.updateKeyScreenGuideline(context, KeyScreenGuideline.END, kscrBinding, newLayoutState);
        GuidelineUtil.updateKeyScreenGuideline(context, KeyScreenGuideline.MIDDLE, kscrBinding, newLayoutState);
        GuidelineUtil.updateKeyScreenGuideline(context, KeyScreenGuideline.BUTTON_START, kscrBinding, newLayoutState);
        GuidelineUtil.updateKeyScreenGuideline(context, KeyScreenGuideline.BUTTON_END, kscrBinding, newLayoutState);

        // Same cancellation as in applyBaseLayout, so an earlier animation of this guideline stops
        // reporting to its listener.
        kscrBinding.startGuideline.animate().setListener(null).cancel();

        Guideline guideline = kscrBinding.startGuideline;
        if (isGoingToLayoutChange) {
            startGuidelineAnimation(guideline, toBeKeyScreenBgGuidelinePercent, createAnimatorListener(listener, KeyScreenGuideline.BOTTOM_BACKGROUND));
        } else {
            GuidelineUtil.setGuidelinePercent(guideline, toBeKeyScreenBgGuidelinePercent);
            listener.onKeyScreenGuidelineAnimationEnded(KeyScreenGuideline.BOTTOM_BACKGROUND);
        }
    }

    /**
     * A listener with no stored pair gets nothing; animationNeeded is passed on as the
     * layout-change flag.
     */
    void applyGuidelinePosition(float toBeShutterAreaGuidelinePercent, float toBeKeyScreenBgGuidelinePercent,
            Context context, LayoutState newLayoutState, GuidelineChangeListener listener, boolean animationNeeded) {
        Optional.ofNullable(mGuidelineChangeListenerMap.get(listener))
                .ifPresent(pair -> applyPairAnimation(context, newLayoutState, animationNeeded,
                        toBeShutterAreaGuidelinePercent, listener, toBeKeyScreenBgGuidelinePercent, pair));
    }

    /**
     * Starts from the guideline's current guidePercent in its layout params and animates by the
     * difference over 200 ms. If the current value equals the target exactly, the percent is set
     * without animation, and the given listener gets neither a start nor an end callback. For
     * example, moving from 0.70 to 0.80 creates the update listener with 0.70 and 0.10.
     */
    private void startGuidelineAnimation(Guideline guideline, float toBePercent,
            Animator.AnimatorListener listener) {
        ConstraintLayout.LayoutParams lp = ((ConstraintLayout.LayoutParams) guideline.getLayoutParams());
        float prevPercent = lp.guidePercent;
        if (Float.compare(prevPercent, toBePercent) != 0) {
            guideline.animate()
                    .setUpdateListener(new GuidelineAnimatorListener(guideline, prevPercent, toBePercent - prevPercent, 0))
                    .setListener(listener)
                    .setDuration(200)
                    .withLayer()
                    .start();
        } else {
            GuidelineUtil.setGuidelinePercent(guideline, toBePercent);
        }
    }

    /**
     * Forwards start and end of a base-guideline animation to the listener's base-guideline
     * callbacks.
     */
    private Animator.AnimatorListener createAnimatorListener(final GuidelineChangeListener listener,
            final BaseGuideline baseGuideline) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                listener.onBaseGuidelineAnimationStarted(baseGuideline);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                listener.onBaseGuidelineAnimationEnded(baseGuideline);
            }
        };
    }

    /**
     * Key-screen counterpart: forwards start and end to the listener's key-screen callbacks for
     * the given guideline.
     */
    private Animator.AnimatorListener createAnimatorListener(final GuidelineChangeListener listener,
            final KeyScreenGuideline keyScreenGuideline) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                listener.onKeyScreenGuidelineAnimationStarted(keyScreenGuideline);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                listener.onKeyScreenGuidelineAnimationEnded(keyScreenGuideline);
            }
        };
    }
}
