/*
 * Shows the key screen's right button, a frame holding a background icon and a switch camera
 * button, and plays press feedback on it. A touch down shrinks both views to 90 percent; up or
 * cancel grows them back and spins the button. A RightButtonLayoutUpdater built at inflation
 * resizes the views from a LayoutState. setPresenter must run before initialize, which wires the
 * touch listener, binding and layout transition and sets the flag that setDarkMode checks.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton;

import app.databinding.RightButtonBindingBase;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.flexible.layoutupdater.LayoutStateConsumer;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutUpdater;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.Optional;

import interpolator.CubicBezierInterpolator;

public class RightButtonView extends FrameLayout implements RightButtonContract.View, View.OnTouchListener {
    /**
     * The scale that the icon and button reach at the end of a press; release scales them back to
     * 1.0.
     */
    private static final float MIN_SWITCH_BUTTON_SCALE_RATIO = 0.9f;
    private static final String TAG = "RightButtonView";
    private int mCenterButtonId;
    private boolean mDarkMode;
    /**
     * Set once, by initialize. Until then setDarkMode only records the mode and does not touch the
     * background.
     */
    private boolean mIsInitialized;
    protected LayoutUpdater mLayoutUpdater;
    private RightButtonContract.Presenter mPresenter;
    /**
     * Both animator sets are kept so that a new touch can cancel whichever one is still running.
     */
    private AnimatorSet mTouchDownAnimation;
    private AnimatorSet mTouchUpAnimation;
    private RightButtonBindingBase mViewBinding;

    @Override
    public void clear() {
    }

    @Override
    public void setPresenter(RightButtonContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    public RightButtonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public RightButtonView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    /**
     * Each set is null before the first touch of its kind, hence the checks. Only sets that have
     * started are cancelled.
     */
    private void cancelAnimation() {
        if (this.mTouchUpAnimation != null && this.mTouchUpAnimation.isStarted()) {
            this.mTouchUpAnimation.cancel();
        }
        if (this.mTouchDownAnimation != null && this.mTouchDownAnimation.isStarted()) {
            this.mTouchDownAnimation.cancel();
        }
    }

    private void createLayoutUpdater() {
        // Needs the binding from initView, so it runs right after inflation.
        RightButtonLayoutUpdater rightButtonLayoutUpdater = new RightButtonLayoutUpdater(getContext(), this.mViewBinding);
        this.mLayoutUpdater = rightButtonLayoutUpdater;
        rightButtonLayoutUpdater.initializeUpdater();
    }

    private void enableButtonMoveAnimation() {
        LayoutTransition layoutTransition = new LayoutTransition();
        // Types 0 to 3 are CHANGE_APPEARING, CHANGE_DISAPPEARING, APPEARING and DISAPPEARING, and
        // all are off. Only type 4, CHANGING, animates, so children move smoothly on layout
        // changes that add or remove nothing.
        layoutTransition.disableTransitionType(0);
        layoutTransition.disableTransitionType(1);
        layoutTransition.disableTransitionType(2);
        layoutTransition.disableTransitionType(3);
        layoutTransition.enableTransitionType(4);
        setLayoutTransition(layoutTransition);
    }

    private void initView(Context context) {
        LayoutInflater from = LayoutInflater.from(context);
        // Touches the binding class so it is initialized before inflating.
        int classInit = RightButtonBindingBase.DEFAULT_VALUE;
        this.mViewBinding = (RightButtonBindingBase) DataBindingUtil.inflate(from, R.layout.key_screen_right_button, this, true);
        createLayoutUpdater();
    }

    private boolean isSwitchCameraButtonVisible() {
        return this.mViewBinding.button.getVisibility() == View.VISIBLE;
    }

    private static void updateAllViews(LayoutState layoutState, LayoutUpdater layoutUpdater) {
        layoutUpdater.updateAllViews(layoutState);
    }

    private void startTouchDownAnimation() {
        int integer = getResources().getInteger(2131427429);
        PathInterpolator pathInterpolator = new PathInterpolator(0.2f, 0.2f, 0.0f, 1.2f);
        AnimatorSet animatorSet = new AnimatorSet();
        this.mTouchDownAnimation = animatorSet;
        // Both views start at a fixed 1.0, so a press during an unfinished release snaps back to
        // full size before shrinking. The interpolator's y value of 1.2 lets the curve overshoot
        // past the target.
        animatorSet.play(AnimationUtil.getScaleAnimator(this.mViewBinding.icon, 1.0f, MIN_SWITCH_BUTTON_SCALE_RATIO, integer, pathInterpolator)).with(AnimationUtil.getScaleAnimator(this.mViewBinding.button, 1.0f, MIN_SWITCH_BUTTON_SCALE_RATIO, integer, pathInterpolator));
        this.mTouchDownAnimation.start();
    }

    private void startTouchUpAnimation() {
        int integer = getResources().getInteger(2131427430);
        PathInterpolator pathInterpolator = new PathInterpolator(0.2f, 0.2f, 0.0f, 1.2f);
        RightButtonBindingBase rightButtonBindingBase = this.mViewBinding;
        final View iconView = rightButtonBindingBase.icon;
        final View buttonView = rightButtonBindingBase.button;
        this.mTouchUpAnimation = new AnimatorSet();
        // Starting from the current scaleX instead of 0.9 lets a release that cancels a half-done
        // press, say at 0.95, grow smoothly from there to 1.0.
        AnimatorSet.Builder builder = this.mTouchUpAnimation.play(AnimationUtil.getScaleAnimator(iconView, iconView.getScaleX(), 1.0f, integer, pathInterpolator)).with(AnimationUtil.getScaleAnimator(buttonView, buttonView.getScaleX(), 1.0f, integer, pathInterpolator));
        if (isSwitchCameraButtonVisible()) {
            // The button turns from 0 to 180 degrees only while it is VISIBLE.
            builder.with(AnimationUtil.getRotationAnimator(buttonView, 0.0f, 180.0f, integer, new CubicBezierInterpolator(2)));
            // Rotation is reset to 0 at start and at end. Cancel also fires onAnimationEnd, so a
            // spin that is cut short is cleared too.
            this.mTouchUpAnimation.addListener(new AnimatorListenerAdapter() {
                @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                public void onAnimationEnd(Animator animator) {
                    buttonView.setRotation(0.0f);
                }

                @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                public void onAnimationStart(Animator animator) {
                    buttonView.setRotation(0.0f);
                }
            });
        }
        this.mTouchUpAnimation.start();
    }

    @Override
    public void initialize() {
        // mPresenter is dereferenced here, so setPresenter must have been called first.
        if (this.mPresenter.isStartAnimationRequired()) {
            AnimationUtil.startScaleAndAlphaAnimator(getResources().getInteger(2131427635), 0L, getResources().getInteger(2131427328), getResources().getInteger(2131427331), this.mViewBinding.container);
        }
        this.mViewBinding.button.setOnTouchListener(this);
        // The whole frame starts INVISIBLE, so some caller has to make it visible later.
        setVisibility(View.INVISIBLE);
        this.mViewBinding.setPresenter(this.mPresenter);
        enableButtonMoveAnimation();
        // Set last, so setDarkMode calls made before initialize finishes only store the flag.
        setInitialized();
    }

    public boolean isDarkMode() {
        return this.mDarkMode;
    }

    public boolean isInitialized() {
        return this.mIsInitialized;
    }

    public void onOrientationChanged(int orientation) {
        if (FoldUtil.isDeviceTypeFold()) {
            // Relies on the transition created by initialize. On fold devices this stops animating
            // CHANGING moves; on other devices the orientation is ignored.
            getLayoutTransition().disableTransitionType(4);
        }
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. Other actions start nothing. Returning false
        // lets the button's own click handling still run.
        if (actionMasked != 0) {
            if (actionMasked == 1 || actionMasked == 3) {
                cancelAnimation();
                startTouchUpAnimation();
            }
        } else {
            cancelAnimation();
            startTouchDownAnimation();
        }
        return false;
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonContract.View
    public void registerAssistantMenu() {
        this.mPresenter.onRegisterAssistantMenu();
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonContract.View
    public void setCenterButtonId(int centerButtonId) {
        this.mCenterButtonId = centerButtonId;
    }

    @Override
    public void setContentDescription(CharSequence charSequence) {
        // The text goes to the inner button as both its description and its tooltip, not to this
        // frame.
        this.mViewBinding.button.setContentDescription(charSequence);
        this.mViewBinding.button.setTooltipText(charSequence);
    }

    public void setDarkMode(boolean darkMode) {
        this.mDarkMode = darkMode;
        if (this.mIsInitialized) {
            // Dark mode takes the first drawable; otherwise the reduce transparency setting picks
            // between the other two.
            this.mViewBinding.icon.setBackgroundResource(darkMode ? 2131232809 : Util.isReduceTransparencyOn(getContext()) ? 2131232810 : 2131232811);
        }
    }

    public void setInitialized() {
        this.mIsInitialized = true;
    }

    @Override // com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonContract.View
    public void startSwitchCameraButtonAnimation() {
    }

    public void updateButton(KeyScreenLayerManager.CenterButtonState centerButtonState) {
        boolean enabled = true;
        // IDLE shows both views and CAPTURING hides both; any other state keeps the current
        // visibility.
        if (centerButtonState != KeyScreenLayerManager.CenterButtonState.IDLE) {
            if (centerButtonState == KeyScreenLayerManager.CenterButtonState.CAPTURING) {
                this.mViewBinding.button.setVisibility(View.INVISIBLE);
                this.mViewBinding.icon.setVisibility(View.INVISIBLE);
            }
        } else {
            this.mViewBinding.button.setVisibility(View.VISIBLE);
            this.mViewBinding.icon.setVisibility(View.VISIBLE);
        }
        RightButtonBindingBase rightButtonBindingBase = this.mViewBinding;
        if (centerButtonState != KeyScreenLayerManager.CenterButtonState.IDLE) {
            enabled = false;
        }
        // Click sounds are on only in IDLE, so CAPTURING, for example, disables them.
        rightButtonBindingBase.button.setSoundEffectsEnabled(enabled);
    }

    public void updateLayout(LayoutState layoutState) {
        // Optional skips the update if the updater is null. The LayoutStateConsumer carries the
        // state with index 3.
        Optional.ofNullable(this.mLayoutUpdater).ifPresent(new LayoutStateConsumer(layoutState, 3));
    }

    /**
     * Static entry point that forwards the state to the given updater's updateAllViews.
     */
    public static void dispatchUpdateLayout(LayoutState layoutState, LayoutUpdater layoutUpdater) {
        updateAllViews(layoutState, layoutUpdater);
    }
}
