/*
 * Shows the shooting-mode timer countdown as numbered images in an image switcher, forwards down
 * and up touches to a presenter, and keeps the switcher's top guideline and layout in step with
 * fold state and orientation. Construction loads the digit drawables and the default guideline,
 * then inflates the binding and picks a layout updater. That updater gets a
 * TimerResolutionSupplier, which calls back into this view for the presenter's resolution.
 * setPresenter must run before anything reaches the presenter, since touch, orientation, guideline
 * and resolution calls all use it. initialize must run before the first count so the fade-in
 * animation exists.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.timer;

import app.databinding.GuidelineSwitcherBindingBase;

import app.camera.config.CameraUiFeature;

import app.view.FeatureSupport;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.app.galaxyraw.EmptyLayoutUpdater;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.flexible.layoutupdater.LayoutStateConsumer;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.GuidelineUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.guideline.BaseGuideline;

import java.util.Optional;

public class TimerView extends ConstraintLayout implements TimerContract.View, View.OnTouchListener {
    /**
     * Drawable ids of the countdown digits, where index zero holds count 1; an entry that is not a
     * resource is stored as -1.
     */
    private final Integer[] mTimerNumberArray;

    /**
     * Guideline ratio last applied; it starts at the feature default, so a later request equal to
     * it is skipped.
     */
    private float mProgressWheelGuideLinePosition;

    /**
     * Stays null only until init runs, yet updateLayoutState still guards against null.
     */
    private LayoutUpdater mLayoutUpdater;

    private Animation mTimerCountInAnimation;

    private TimerContract.Presenter mPresenter;

    private GuidelineSwitcherBindingBase mViewBinding;

    public TimerView(Context context) {
        super(context);
        mTimerNumberArray = typedArrayToIntegerArray(R.array.timer_number_array);
        mProgressWheelGuideLinePosition = FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE);
        init();
    }

    @Override
    public void setPresenter(TimerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTimerNumberArray = typedArrayToIntegerArray(R.array.timer_number_array);
        mProgressWheelGuideLinePosition = FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE);
        init();
    }

    public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTimerNumberArray = typedArrayToIntegerArray(R.array.timer_number_array);
        mProgressWheelGuideLinePosition = FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE);
        init();
    }

    private void createLayoutUpdater() {
        // There are three cases: a foldable of fold type gets the fold updater with supplier mode
        // 0, any other foldable gets the flip updater with mode 1, and a non-foldable gets a no-op
        // updater. This must run after inflation because both real updaters take the binding.
        mLayoutUpdater = FoldUtil.isFoldableDevice()
                ? FoldUtil.isDeviceTypeFold() ? new FoldTimerLayoutUpdater(getContext(), this.mViewBinding, new TimerResolutionSupplier(this, 0)) : new FlipTimerLayoutUpdater(getContext(), this.mViewBinding, new TimerResolutionSupplier(this, 1))
                : new EmptyLayoutUpdater();
    }

    public static void updateAllViews(LayoutState layoutState, LayoutUpdater layoutUpdater) {
        applyLayoutState(layoutState, layoutUpdater);
    }

    public static Resolution getFlipResolution(TimerView timerView) {
        return timerView.resolveFlipResolution();
    }

    public static Resolution getFoldResolution(TimerView timerView) {
        return timerView.resolveFoldResolution();
    }

    private float getTopGuidelineForFoldable() {
        LayoutState layoutState = mPresenter.getLayoutState();
        float baseGuideline = GuidelineUtil.getBaseGuideline(getContext(), layoutState, BaseGuideline.TOP);
        // In resizable mode with a phone layout the floor drops to 0, so setProgressWheelGuideLine
        // then keeps the requested ratio unchanged.
        return layoutState.isResizableMode() && layoutState.getType() == LayoutState.Type.PHONE ? 0.0f : baseGuideline;
    }

    private void init() {
        // Inflated with attachToRoot true, so the timer layout becomes this view's child; the
        // binding must exist before createLayoutUpdater runs.
        mViewBinding = (GuidelineSwitcherBindingBase) DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.layer_shooting_mode_overlay_timer, this, true);
        setOnTouchListener(this);
        createLayoutUpdater();
    }

    private Resolution resolveFoldResolution() {
        return mPresenter.getResolution();
    }

    private Resolution resolveFlipResolution() {
        return mPresenter.getResolution();
    }

    private static void applyLayoutState(LayoutState layoutState, LayoutUpdater layoutUpdater) {
        layoutUpdater.updateAllViews(layoutState);
    }

    private Integer[] typedArrayToIntegerArray(int resId) {
        TypedArray typedArray = getResources().obtainTypedArray(resId);
        int length = typedArray.length();
        Integer[] integerArr = new Integer[length];
        for (int i = 0; i < length; i++) {
            // getResourceId yields the default -1 for an entry that is not a resource.
            integerArr[i] = typedArray.getResourceId(i, -1);
        }
        // Recycled only after every id is copied out, because a recycled TypedArray must not be
        // read again.
        typedArray.recycle();
        return integerArr;
    }

    @Override
    public void clear() {

    }

    @Override
    public void hideTimer() {
        mViewBinding.imageSwitcher.setVisibility(View.INVISIBLE);
        // Resource 0 clears the image, so a stale digit is not shown when the switcher becomes
        // visible again.
        mViewBinding.imageSwitcher.setImageResource(0);
    }

    @Override
    public void initialize() {
        mTimerCountInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_300);
    }

    public void onOrientationChanged(int orientation) {
        // The rotation is animated, unlike updateOrientation, which sets it at once.
        mViewBinding.imageSwitcher.animate().rotation(orientation);
        if (FoldUtil.isDeviceTypeFold()) {
            updateLayoutState(mPresenter.getLayoutState(), 0);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // 0 and 1 are MotionEvent ACTION_DOWN and ACTION_UP; every other action is consumed here
        // without reaching the presenter.
        if (action == 0 || action == 1) {
            return mPresenter.onTouchEventRequested(event);
        }
        return true;
    }

    @Override
    public void setProgressWheelGuideLine(float guidelineRatio) {
        // The ratio is clamped from below, so a request of 0.1 with a floor of 0.15 yields 0.15.
        // The floor comes from the foldable guideline on a foldable device and from the feature
        // default otherwise.
        float max = Math.max(guidelineRatio, FoldUtil.isFoldableDevice() ? getTopGuidelineForFoldable() : FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE));
        // Skipping an equal value avoids a needless relayout on repeated calls.
        if (Util.floatEquals(max, this.mProgressWheelGuideLinePosition)) {
            return;
        }
        this.mProgressWheelGuideLinePosition = max;
        this.mViewBinding.guideline.setGuidelinePercent(max);
    }

    @Override
    public void updateLayoutState(LayoutState layoutState, int i) {
        // The int argument is ignored, and the state reaches the updater through
        // LayoutStateConsumer; nothing happens while no updater exists.
        Optional.ofNullable(mLayoutUpdater).ifPresent(new LayoutStateConsumer(layoutState, 5));
    }

    @Override
    public void updateOrientation(int orientation) {
        mViewBinding.imageSwitcher.setRotation(orientation);
    }

    @Override
    public void updateTimerNumber(int num) {
        // The fade-in is attached only when the switcher comes back from hidden, so the first
        // digit after hideTimer fades in.
        if (mViewBinding.imageSwitcher.getVisibility() != View.VISIBLE) {
            mViewBinding.imageSwitcher.setInAnimation(mTimerCountInAnimation);
            mViewBinding.imageSwitcher.setVisibility(View.VISIBLE);
        }
        // num is one-based, so 3 selects index 2, while 0 or a count past the array length throws
        // ArrayIndexOutOfBoundsException.
        mViewBinding.imageSwitcher.setImageResource(mTimerNumberArray[num - 1]);
    }
}
