/*
 * Sizes the center button views with fixed dimensions that do not depend on the LayoutState type,
 * and animates size changes while the button is showing. The container and image updates either
 * write the new square size at once or, when centerButtonLayout is visible, queue the view with
 * its target size. onUpdateAllViews then turns the queue into ValueAnimators that play together,
 * and empties it. Each animator reports frames through AnimatorUpdateDispatcher kind 0 back to
 * applyAnimatedSize, which keeps the view square. The pause and stop group is left untouched.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.layoutupdater;

import app.databinding.CenterButtonViewBinding;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.core2.node.localtm.samsung.v1.DelegatingFunction;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonView;

import java.util.ArrayList;
import java.util.List;

public class FlipCenterButtonLayoutUpdater extends AbstractCenterButtonLayoutUpdater {
    private static final int CENTER_BUTTON_RESET_ANIMATION = -1;
    /**
     * Holds pending pairs of view and target square size in pixels; the update methods fill it and
     * only playCenterButtonAnimation drains it.
     */
    private final List<Pair<View, Integer>> mCenterButtonScaleAnimationLists = new ArrayList<>();

    public FlipCenterButtonLayoutUpdater(Context context, CenterButtonViewBinding viewBinding) {
        super(context, viewBinding);
    }

    @Override
    public void updateCenterButtonView(LayoutState state) {
        // The root's parent must be a CenterButtonView laid out in a ConstraintLayout, or these
        // casts throw ClassCastException.
        CenterButtonView centerButtonContainer = (CenterButtonView) mViewBinding.getRoot().getParent();
        ConstraintLayout.LayoutParams containerViewLayoutParams = (ConstraintLayout.LayoutParams) centerButtonContainer.getLayoutParams();

        int centerButtonViewWidth = mResources.getDimensionPixelSize(2131165407);
        int centerButtonViewHeight = mResources.getDimensionPixelSize(2131165417);

        containerViewLayoutParams.width = centerButtonViewWidth;
        containerViewLayoutParams.height = centerButtonViewHeight;

        centerButtonContainer.setLayoutParams(containerViewLayoutParams);
    }

    @Override
    public void updateCenterButtonContainer(LayoutState state) {
        int size = mResources.getDimensionPixelSize(2131165422);

        // A visible container is resized by animation on the next full update.
        if (mViewBinding.centerButtonLayout.getVisibility() == View.VISIBLE) {
            mCenterButtonScaleAnimationLists.add(Pair.create(mViewBinding.centerButtonLayout, size));
        } else {
            ConstraintLayout.LayoutParams centerButtonContainerLayoutParams = (ConstraintLayout.LayoutParams) mViewBinding.centerButtonLayout.getLayoutParams();
            centerButtonContainerLayoutParams.width = size;
            centerButtonContainerLayoutParams.height = size;

            mViewBinding.centerButtonLayout.setLayoutParams(centerButtonContainerLayoutParams);
        }
    }

    @Override
    public void updateNormalCenterButton(LayoutState state) {
        int size = mResources.getDimensionPixelSize(2131165401);

        // This reads the container's visibility rather than the image's, so in one pass the image
        // takes the same path as the container, either immediate or animated.
        if (mViewBinding.centerButtonLayout.getVisibility() == View.VISIBLE) {
            mCenterButtonScaleAnimationLists.add(Pair.create(mViewBinding.centerButtonImage, size));
        } else {
            ViewGroup.LayoutParams centerButtonLayoutParams = mViewBinding.centerButtonImage.getLayoutParams();
            centerButtonLayoutParams.width = size;
            centerButtonLayoutParams.height = size;

            mViewBinding.centerButtonImage.setLayoutParams(centerButtonLayoutParams);
        }
    }

    @Override
    public void updatePauseStopGroup(LayoutState state) {
    }

    @Override
    public void updateCenterButtonOvalAnimationView(LayoutState state) {
        ViewGroup.LayoutParams centerButtonLayoutParams = mViewBinding.apertureShutterView.getLayoutParams();
        centerButtonLayoutParams.width = mResources.getDimensionPixelSize(2131165407);
        centerButtonLayoutParams.height = mResources.getDimensionPixelSize(2131165401);

        mViewBinding.apertureShutterView.setLayoutParams(centerButtonLayoutParams);
    }

    public static ValueAnimator createCenterButtonAnimator(FlipCenterButtonLayoutUpdater flipCenterButtonLayoutUpdater, Pair<View, Integer> centerButtonSetting) {
        View centerButtonContainerView = centerButtonSetting.first;
        // The start value is the current layout width, so the view's width must already be a pixel
        // size; only width is read because applyAnimatedSize keeps width and height equal.
        int currentWidth = centerButtonContainerView.getLayoutParams().width;
        int targetWidth = centerButtonSetting.second;

        ValueAnimator resToAutoAnimator = ValueAnimator.ofInt(currentWidth, targetWidth);
        resToAutoAnimator.setInterpolator(new PathInterpolator(0.22f, 0.25f, 0f, 1f));
        resToAutoAnimator.setDuration(flipCenterButtonLayoutUpdater.mResources.getInteger(2131427355));
        // Example: a current width of 100 and a target of 140 give frames running from 100 to 140,
        // and each frame is applied to both width and height.
        resToAutoAnimator.addUpdateListener(new AnimatorUpdateDispatcher(centerButtonContainerView, 0));
        return resToAutoAnimator;
    }

    public static void applyAnimatedSize(View view, ValueAnimator animator) {
        // The cast unboxes an Integer, which holds because the animator is built with ofInt.
        int width = (int) animator.getAnimatedValue();

        view.getLayoutParams().width = width;
        view.getLayoutParams().height = width;

        // Changing the params in place does not lay the view out again by itself, so each frame
        // requests a layout.
        view.requestLayout();
    }

    public static ValueAnimator[] createAnimatorArray(int size) {
        return new ValueAnimator[size];
    }

    private void playCenterButtonAnimation() {
        if (mCenterButtonScaleAnimationLists.isEmpty()) {
            return;
        }

        ValueAnimator[] valueAnimatorList = (ValueAnimator[]) mCenterButtonScaleAnimationLists.stream()
                .map(new DelegatingFunction(this, 4))
                .toArray(ValueAnimator[]::new);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(valueAnimatorList);
        animatorSet.start();

        // The list is cleared after starting, so the next update pass queues only new targets.
        mCenterButtonScaleAnimationLists.clear();
    }

    @Override
    public void onUpdateAllViews(LayoutState layoutState) {
        // Pairs queued by update calls made before this one start animating here; pairs queued
        // later wait for the next call.
        playCenterButtonAnimation();
    }
}
