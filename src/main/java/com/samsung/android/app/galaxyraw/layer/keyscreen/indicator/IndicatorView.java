/*
 * Shows indicators on a rotatable constraint layout, all from one inflated binding: a
 * remaining-count badge, an HDR10+ text view, and an auto-share group made of a title, an
 * animation view and their container. setPresenter() must come before initialize() or
 * setRemainCountIndicator(), because both call the presenter. The auto-share group shows either
 * the static title or the playing animation, as the auto-connection flag chooses. A transition
 * scales the group open while fading the animation out and the title in. refreshLayout()
 * re-inflates the layout and restores the saved text and visibilities.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.indicator;

import app.databinding.OverlayTextBinding;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.IndicatorManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

import ui.widget.RotationAwareLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class IndicatorView extends RotatableConstraintLayout implements IndicatorContract.View, RotationAwareLayout, IndicatorManager {
    private static final String TAG = "IndicatorView";
    private int mConfigOrientation;
    private IndicatorContract.Presenter mPresenter;
    /**
     * Last value passed to onOrientationChanged; the transition animation pivots at x=0 only when
     * it is 90.
     */
    private int mOrientation = 0;
    /**
     * Whether stacked children align to the top (bias 0) or to the bottom (bias 1, order
     * reversed); it changes only through setStackFromTop on fold devices.
     */
    private boolean mIsStackFromTop = true;
    /**
     * Chooses the animated auto-share state over the static title; it is set only through
     * setIsAutoConnection.
     */
    private boolean mIsAutoConnectionRunning;
    private OverlayTextBinding mViewBinding;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIsAutoConnectionRunning = false;
        init(context);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIsAutoConnectionRunning = false;
        init(context);
    }

    /**
     * Inflates the layout into this view and attaches it, then records the starting orientation;
     * refreshLayout calls it again to rebuild the binding.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int  resourceId = View.NO_ID;
        mViewBinding = (OverlayTextBinding) DataBindingUtil.inflate(inflater, R.layout.key_screen_indicator, this, true);
        mConfigOrientation = context.getResources().getConfiguration().orientation;
    }

    @Override
    public void clear() {
    }

    @Override
    public void setPresenter(IndicatorContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initialize() {
        // Rotatable layout types clear the rotate action; for any other type this view handles
        // rotation itself.
        if (mPresenter.getLayoutState().getType().isRotatableType()) {
            setRotateAction(null);
        } else {
            setRotateAction(this);
        }
    }

    @Override
    public boolean prepareRotation() {
        return true;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
    }

    @Override
    public void setIndicatorLayoutVisibility(boolean isVisible) {
        // Uses INVISIBLE rather than GONE, so the hidden layout keeps its space.
        mViewBinding.rotatableLayout.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change of orientation triggers a new layout pass; other configuration changes
        // leave the layout alone.
        if (newConfig.orientation != mConfigOrientation) {
            mConfigOrientation = newConfig.orientation;
            this.requestLayout();
        }
    }

    @Override
    public void showRemainCountIndicator(int RemainCount) {
        setIndicatorLayoutVisible();
        // Zero-pads to at least three digits in the default locale: 7 becomes 007 and 42 becomes
        // 042. Through the presenter, only 0 to 300 arrive here.
        String caption = String.format(Locale.getDefault(), "%03d", RemainCount);
        mViewBinding.badgeView.setText(caption);
        mViewBinding.badgeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRemainCountIndicator() {
        mViewBinding.badgeView.setVisibility(View.GONE);
    }

    @Override
    public void showHdr10PlusIndicator() {
        setIndicatorLayoutVisible();
        mViewBinding.subtitleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHdr10PlusIndicator() {
        mViewBinding.subtitleView.setVisibility(View.GONE);
    }

    private void setIndicatorLayoutVisible() {
        mViewBinding.rotatableLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the start constraints of the badge and the HDR10+ view and anchors both to the
     * parent's end, so they align to the end edge.
     */
    private void updateConstraintChain() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mViewBinding.rotatableLayout);
        constraintSet.clear(mViewBinding.badgeView.getId(), ConstraintSet.START);
        constraintSet.connect(mViewBinding.badgeView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.clear(mViewBinding.subtitleView.getId(), ConstraintSet.START);
        constraintSet.connect(mViewBinding.subtitleView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.applyTo(mViewBinding.rotatableLayout);
    }

    /**
     * Builds a vertical chain of every child of the rotatable layout, in order or reversed,
     * separated by a gap taken from a dimension resource. Each child is biased toward the stacking
     * side.
     */
    private void updateVerticalAlignment() {
        int chainSpace = getResources().getDimensionPixelSize(2131166289);
        ArrayList<View> elements = new ArrayList<>();
        int childCount = mViewBinding.rotatableLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            elements.add(mViewBinding.rotatableLayout.getChildAt(i));
        }

        float bias;
        // Stacking from the bottom reverses the order so the last child leads the chain, and bias
        // 1 pushes the content down.
        if (mIsStackFromTop) {
            bias = 0.0f;
        } else {
            bias = 1.0f;
            Collections.reverse(elements);
        }

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mViewBinding.rotatableLayout);
        // A chain needs at least two views. The first links to the parent top, the last to the
        // parent bottom, and each middle view to its neighbours, with the gap above it. For
        // children A, B and C the links are parent-A, A-B, B-C and C-parent.
        if (childCount > 1) {
            for (int i = 0; i < childCount; i++) {
                View view = elements.get(i);
                constraintSet.setVerticalBias(view.getId(), bias);
                if (i == 0) {
                    constraintSet.connect(view.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                    constraintSet.connect(view.getId(), ConstraintSet.BOTTOM, elements.get(i + 1).getId(), ConstraintSet.TOP);
                } else if (i == childCount - 1) {
                    constraintSet.connect(view.getId(), ConstraintSet.TOP, elements.get(i - 1).getId(), ConstraintSet.BOTTOM, chainSpace);
                    constraintSet.connect(view.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                } else {
                    constraintSet.connect(view.getId(), ConstraintSet.TOP, elements.get(i - 1).getId(), ConstraintSet.BOTTOM, chainSpace);
                    constraintSet.connect(view.getId(), ConstraintSet.BOTTOM, elements.get(i + 1).getId(), ConstraintSet.TOP);
                }
            }
        } else {
            // With one child or none there is nothing to chain, so only the bias is set.
            elements.forEach(view -> setVerticalBiasFor(constraintSet, bias, view));
        }
        constraintSet.applyTo(mViewBinding.rotatableLayout);
    }

    private static void setVerticalBiasFor(ConstraintSet constraintSet, float bias, View it) {
        constraintSet.setVerticalBias(it.getId(), bias);
    }

    @Override
    public void showAutoShareIndicator() {
        // A running auto connection swaps the title for the playing animation; otherwise the
        // static title shows. The container is made visible in both cases.
        if (mIsAutoConnectionRunning) {
            mViewBinding.titleView.setVisibility(View.GONE);
            mViewBinding.animationView.setVisibility(View.VISIBLE);
            mViewBinding.animationView.playAnimation();

        } else {
            mViewBinding.titleView.setVisibility(View.VISIBLE);
            mViewBinding.animationView.setVisibility(View.GONE);
        }
        mViewBinding.relativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAutoShareIndicator() {
        // Stops the animation view and clears view animations on the title and the container, then
        // hides all three. Unlike resetAutoShareIndicator, it leaves the alpha values as they are.
        if (mViewBinding.animationView.isAnimating()) {
            mViewBinding.animationView.cancelAnimation();
        }
        AnimationUtil.clearAnimationIgnoringListener(mViewBinding.titleView);
        AnimationUtil.clearAnimationIgnoringListener(mViewBinding.relativeLayout);
        mViewBinding.titleView.setVisibility(View.GONE);
        mViewBinding.animationView.setVisibility(View.GONE);
        mViewBinding.relativeLayout.setVisibility(View.GONE);
    }

    @Override
    public void setRemainCountIndicator(int remainCount) {
        // Goes through the presenter, which hides the badge for counts outside 0 to 300.
        mPresenter.onSetRemainCountIndicatorRequested(remainCount);
    }

    /**
     * End step of the transition. It swaps the animation view for the title and restores the
     * animation view's alpha to 1 for its next use. It then fades the title in from 0 over a
     * duration taken from an integer resource.
     */
    private static void fadeInAutoShareIndicator(IndicatorView indicatorView) {
        indicatorView.mViewBinding.animationView.setVisibility(View.GONE);
        indicatorView.mViewBinding.titleView.setVisibility(View.VISIBLE);
        indicatorView.mViewBinding.animationView.setAlpha(1f);
        ViewPropertyAnimator alpha = indicatorView.mViewBinding.titleView.animate().withLayer().alpha(1.0f);
        alpha.setDuration(indicatorView.getResources().getInteger(2131427374))
                .setInterpolator(new CustomPath(0.33f, 0.0f, 0.67f, 1.0f));
    }

    private static void startIndicatorAnimation(IndicatorView indicatorView, ScaleAnimation scaleAnimation) {
        indicatorView.mViewBinding.relativeLayout.startAnimation(scaleAnimation);
    }

    @Override
    public void playAutoIndicatorTransitionAnimation() {
        // Hides the title at alpha 0 and shows the animation view still and opaque, so the fade
        // that follows starts from a known state.
        mViewBinding.titleView.setAlpha(0.0f);
        mViewBinding.titleView.setVisibility(View.GONE);
        mViewBinding.animationView.setVisibility(View.VISIBLE);
        mViewBinding.animationView.setAlpha(1f);
        mViewBinding.animationView.cancelAnimation();

        // measure(0, 0) passes unspecified specs, which gives the title's natural width; a
        // dimension resource then caps that width.
        mViewBinding.titleView.measure(0, 0);
        int mCaptionWidth = mViewBinding.titleView.getMeasuredWidth();
        mCaptionWidth = Math.min(mCaptionWidth, (int) (getResources().getDimension(2131166286)));
        float overlapWidth = getResources().getDimension(2131166288);
        // The horizontal scale starts at the overlap width as a fraction of the caption width,
        // while the vertical scale stays 1. For example, a 40 px overlap over a 160 px caption
        // starts at 0.25 and grows to 1.0.
        float startScale = overlapWidth / mCaptionWidth;
        ScaleAnimation animation = new ScaleAnimation(startScale, 1.0f, 1.0f, 1.0f,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        {
            // Except at orientation 90, the pivot moves from x=0 to x=caption width, so the
            // container grows out from that point instead of from its left edge.
            if (mOrientation != 90) {
                animation = new ScaleAnimation(startScale, 1.0f, 1.0f, 1.0f,
                        Animation.ABSOLUTE, mCaptionWidth, Animation.ABSOLUTE, 0);
            }
            animation.setDuration(getResources().getInteger(2131427373));
            animation.setInterpolator(new CustomPath(0.33f, 0.0f, 0.0f, 1.0f));
            animation.setFillAfter(true);

            ScaleAnimation finalAnimation = animation;
            // Fades the animation view out. Its start action scales the container and its end
            // action fades the title in, so the three steps run in that order.
            mViewBinding.animationView.animate().withLayer().alpha(0.0f)
                    .setDuration(getResources().getInteger(2131427374))
                    .setInterpolator(new CustomPath(0.33f, 0.0f, 0.83f, 1.0f))
                    .withStartAction(() -> startIndicatorAnimation(this, finalAnimation))
                    .withEndAction(() -> fadeInAutoShareIndicator(this));
        }
    }

    @Override
    public boolean isAutoConnectionRunning() {
        Log.d(TAG, "isAutoConnectionRunning " + mIsAutoConnectionRunning);
        return mIsAutoConnectionRunning;
    }

    @Override
    public void setIsAutoConnection(boolean isConnection) {
        mIsAutoConnectionRunning = isConnection;
    }

    /**
     * Does the same hiding as hideAutoShareIndicator, and also restores both alphas to 1 after a
     * transition has left them faded, so the next show starts opaque. The presenter's stop() calls
     * it.
     */
    @Override
    public void resetAutoShareIndicator() {
        if (mViewBinding.animationView.isAnimating()) {
            mViewBinding.animationView.cancelAnimation();
        }
        AnimationUtil.clearAnimationIgnoringListener(mViewBinding.titleView);
        AnimationUtil.clearAnimationIgnoringListener(mViewBinding.relativeLayout);
        mViewBinding.titleView.setVisibility(View.GONE);
        mViewBinding.animationView.setVisibility(View.GONE);
        mViewBinding.relativeLayout.setVisibility(View.GONE);
        if (!Util.floatEquals(mViewBinding.titleView.getAlpha(), 1.0f)) {
            mViewBinding.titleView.setAlpha(1.0f);
        }
        if (!Util.floatEquals(mViewBinding.animationView.getAlpha(), 1.0f)) {
            mViewBinding.animationView.setAlpha(1.0f);
        }
    }

    @Override
    public void refreshLayout(boolean keepTemplateRectVisibility) {
        // Saves the badge text and the visibility of each part before init replaces the binding,
        // so the new views can get the same state back.
        int remainCountVisibility = mViewBinding.badgeView.getVisibility();
        int hdrVisibility = mViewBinding.subtitleView.getVisibility();
        int autoShareTitleVisibility = mViewBinding.titleView.getVisibility();
        int autoshareAnimationVisibility = mViewBinding.animationView.getVisibility();
        int autoshareVisibility = mViewBinding.relativeLayout.getVisibility();

        CharSequence remainCountText = mViewBinding.badgeView.getText();
        init(getContext());
        // Anchors every part to the parent's end and moves the layout up by the screen height
        // minus a dimension resource. For example, a 2400 px screen with a 200 px margin gives a
        // translationY of -2200.
        if (keepTemplateRectVisibility) {
            float bottomMargin = getResources().getDimension(2131168324);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mViewBinding.rotatableLayout);

            // Bias 1 puts the badge at the bottom of its vertical space.
            constraintSet.setVerticalBias(mViewBinding.badgeView.getId(), 1.0f);
            constraintSet.clear(mViewBinding.badgeView.getId(), ConstraintSet.START);
            constraintSet.connect(mViewBinding.badgeView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

            constraintSet.clear(mViewBinding.subtitleView.getId(), ConstraintSet.START);
            constraintSet.connect(mViewBinding.subtitleView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

            constraintSet.clear(mViewBinding.titleView.getId(), ConstraintSet.START);
            constraintSet.connect(mViewBinding.titleView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

            constraintSet.clear(mViewBinding.animationView.getId(), ConstraintSet.START);
            constraintSet.connect(mViewBinding.animationView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            
            constraintSet.clear(mViewBinding.relativeLayout.getId(), ConstraintSet.START);
            constraintSet.connect(mViewBinding.relativeLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            
            constraintSet.applyTo(mViewBinding.rotatableLayout);
            mViewBinding.rotatableLayout.setTranslationY(-(Util.getScreenPixels(getContext()).getHeight() - bottomMargin));
        }

        mViewBinding.badgeView.setText(remainCountText);
        mViewBinding.badgeView.setVisibility(remainCountVisibility);
        mViewBinding.subtitleView.setVisibility(hdrVisibility);
        mViewBinding.titleView.setVisibility(autoShareTitleVisibility);
        mViewBinding.animationView.setVisibility(autoshareAnimationVisibility);
        mViewBinding.relativeLayout.setVisibility(autoshareVisibility);
    }

    @Override
    public void updateLayoutState(LayoutState layoutState, int keepTemplateRectVisibility) {
        // Only the layout type is used. Rotatable types clear the rotate action and re-anchor the
        // badge and the HDR10+ view to the end; any other type gives rotation back to this view.
        if (layoutState.getType().isRotatableType()) {
            setRotateAction(null);
            updateConstraintChain();
        } else {
            setRotateAction(this);
        }
    }

    @Override
    public void setStackFromTop(boolean isStackFromTop) {
        // The XOR passes only when the value actually changes, and only on fold devices, so the
        // chain is rebuilt once per change. On other devices the flag stays as it is.
        if (FoldUtil.isDeviceTypeFold() && (mIsStackFromTop ^ isStackFromTop)) {
            mIsStackFromTop = isStackFromTop;
            updateVerticalAlignment();
        }
    }
}
