/*
 * A frame view laid over the display cutout. It holds two inflated animation views: a one-shot
 * camera switch effect and a timer progress ring driven by a ValueAnimator. Every constructor
 * inflates the binding, so the other methods can use it. initialize() must run after layout params
 * are attached. It sizes and places this view over the first cutout's rectangle, scaled by a
 * rounded screen factor, and picks animation resources by the cutout's totalTimerStep. Both
 * animations hide their view when they end.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.displaycutout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.databinding.LayerShootingModeOverlayDisplayCutoutBinding;
import com.samsung.android.app.galaxyraw.util.DisplayCutoutUtil;

public class DisplayCutoutView extends FrameLayout implements DisplayCutoutContract.View {
    private static final String TAG = "DisplayCutoutView";
    /**
     * Keyed by totalTimerStep. Keys missing here fall back to a default resource in initialize().
     */
    private static final SparseIntArray mSwitchEffectResIdMap = new SparseIntArray() {{
        put(62, R.raw.face_unlocking_cutout_ic_b2);
        put(74, R.raw.face_unlocking_cutout_ic_bx);
    }};
    private static final SparseIntArray mTimerProgressResIdMap = new SparseIntArray() {{
        put(62, R.raw.punchcut_timer_beyond2_200708);
        put(74, R.raw.punchcut_timer_beyond5_x_200713);
    }};

    private DisplayCutoutContract.Presenter mPresenter;
    private ValueAnimator mTimerProgressAnimator;
    private LayerShootingModeOverlayDisplayCutoutBinding mViewBinding;
    private AnimatorListenerAdapter mSwitchEffectEndListener;

    public DisplayCutoutView(Context context) {
        super(context);
        init();
    }

    public DisplayCutoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DisplayCutoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void clear() {
        // Stops both animations, for example when the layer is torn down. The switch effect is
        // cancelled without any check; the timer animator only when it exists and is running.
        mViewBinding.switchEffectView.cancelAnimation();
        if (mTimerProgressAnimator != null && mTimerProgressAnimator.isRunning()) {
            mTimerProgressAnimator.cancel();
        }
    }

    @Override
    public void hideTimerProgressAnimation() {
        if (mTimerProgressAnimator != null && mTimerProgressAnimator.isRunning()) {
            mTimerProgressAnimator.cancel();
        }
    }

    @Override
    public void initialize() {
        // Math.round returns a whole number. For example, 360 dp at density 3 gives 3.0, and 411
        // dp at density 2.625 gives 2.997, which rounds to 3.
        float xScale = Math.round(getResources().getConfiguration().smallestScreenWidthDp
                / 360.0F
                * getResources().getDisplayMetrics().density);
        // With no cutout info, the method returns before touching layout or resources, and both
        // animation views keep whatever they had before.
        if (DisplayCutoutUtil.getAnimationInfoList().isEmpty()) {
            return;
        }
        DisplayCutoutUtil.DisplayCutoutAnimationInfo animationInfo
                = (DisplayCutoutUtil.DisplayCutoutAnimationInfo) DisplayCutoutUtil.getAnimationInfoList().get(0);
        // This cast requires the parent to be a ConstraintLayout and the view to already have
        // layout params.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.leftMargin = Math.round(animationInfo.rect.left * xScale);
        // The right margin is measured from this view's current width, not from the parent's
        // width.
        layoutParams.rightMargin = Math.round(getWidth() - animationInfo.rect.right * xScale);
        layoutParams.topMargin = Math.round(animationInfo.rect.top * xScale);
        layoutParams.width = Math.round(animationInfo.rect.width() * xScale);
        layoutParams.height = Math.round(animationInfo.rect.height() * xScale);
        setLayoutParams(layoutParams);
        // Uses the first entry's totalTimerStep: 62 and 74 map to specific effects, and any other
        // value uses the default.
        mViewBinding.switchEffectView.setAnimation(mSwitchEffectResIdMap.get(animationInfo.totalTimerStep,
                R.raw.face_unlocking_cutout_ic_b0));
        mViewBinding.timerProgressView.setAnimation(mTimerProgressResIdMap.get(animationInfo.totalTimerStep,
                R.raw.punchcut_timer_beyond0_200708));
    }

    @Override
    public void setPresenter(DisplayCutoutContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showSwitchCameraAnimation() {
        // The end listener is attached only once, so repeated calls do not stack duplicate
        // listeners on the effect view.
        if (mSwitchEffectEndListener == null) {
            mSwitchEffectEndListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mViewBinding.switchEffectView.setVisibility(GONE);
                }
            };
            mViewBinding.switchEffectView.addAnimatorListener(mSwitchEffectEndListener);
        }
        mViewBinding.switchEffectView.setVisibility(VISIBLE);
        mViewBinding.switchEffectView.playAnimation();
    }

    @Override
    public void showTimerProgressAnimation(long duration) {
        if (mTimerProgressAnimator != null && mTimerProgressAnimator.isRunning()) {
            mTimerProgressAnimator.cancel();
        }
        mTimerProgressAnimator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
        // Drives the ring from 0 to 1 over the given duration.
        mTimerProgressAnimator.addUpdateListener(animator
                -> mViewBinding.timerProgressView.setProgress((float) animator.getAnimatedValue()));
        mTimerProgressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mViewBinding.timerProgressView.setVisibility(GONE);
            }
        });
        mViewBinding.timerProgressView.setVisibility(VISIBLE);
        mTimerProgressAnimator.start();
    }

    /**
     * Inflates and attaches the layout to this view. Every constructor calls it, so mViewBinding
     * is never null afterwards.
     */
    private void init() {
        mViewBinding = LayerShootingModeOverlayDisplayCutoutBinding.inflate(LayoutInflater.from(getContext()),
                this, true);
    }
}
