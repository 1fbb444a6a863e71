/*
 * Provides the view layer for the divided AE/AF indicator by inflating the divide_ae_af layout
 * into this group and exposing its children through the AbstractAeAfGroup accessors. The rotation
 * animation and position updates go through those accessors, so the child mapping in the getters
 * decides which view each one turns or moves. The group has no EV slider, and a change of
 * visibility also sets its enabled state.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf;

import app.databinding.FrameImagePanelBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;

import java.util.Optional;

import interpolator.CubicBezierInterpolator;

public class DivideAeAfGroup extends AbstractAeAfGroup {
    private FrameImagePanelBinding mViewBinding;

    public DivideAeAfGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DivideAeAfGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called from both constructors; the binding has to exist before any accessor or
     * setOnClickListener runs, since each reads mViewBinding.
     */
    private void initView() {
        // divide_ae_af is the layout resource backing FrameImagePanelBinding
        mViewBinding = (FrameImagePanelBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.divide_ae_af, this, true, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public View getAeAfCircle() {
        return mViewBinding.rightImage;
    }

    @Override
    public View getAeAfCircleGroup() {
        return mViewBinding.topFrame;
    }

    @Override
    public View getAeAfLockButton() {
        return mViewBinding.leftImage;
    }

    @Override
    public View getAeAfSubViewGroup() {
        return mViewBinding.bottomFrame;
    }

    @Override
    public TextView getAeAfText() {
        return mViewBinding.titleText;
    }

    @Override
    public SeekBar getEvSlider() {
        // This layout has no slider, so callers get null and must check before using it.
        return null;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Clicks are wired only to the lock button view; the group itself gets no listener because
        // super is not called.
        mViewBinding.leftImage.setOnClickListener(listener);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Enabled follows visibility, so INVISIBLE and GONE both leave the group disabled.
        setEnabled(visibility == VISIBLE);
    }

    @Override
    public void startSubViewRotateAnimation(int orientation) {
        // Any running rotation set is cancelled before a new one is built, so two sets never drive
        // the same views at once.
        Optional.ofNullable(mRotateAnimation)
                .filter(animation -> animation.isRunning())
                .ifPresent(animation -> animation.cancel());

        // The angle comes from the inherited mOrientation; the sub-view group and circle group
        // turn by the positive angle while the text and lock button turn by its negative.
        int targetRotation = getAeAfTextRotation(mOrientation);
        int duration = getResources().getInteger(R.integer.af_ae_status_rotate_animation_duration);

        mRotateAnimation = new AnimatorSet();
        mRotateAnimation.play(AnimationUtil.getRotationAnimator(getAeAfSubViewGroup(), getAeAfSubViewGroup().getRotation(),
                targetRotation, duration, new CubicBezierInterpolator(2)))
                .with(AnimationUtil.getRotationAnimator(getAeAfText(), getAeAfText().getRotation(), -targetRotation, duration,
                        new CubicBezierInterpolator(2)))
                .with(AnimationUtil.getRotationAnimator(getAeAfCircleGroup(), getAeAfCircleGroup().getRotation(),
                        targetRotation, duration, new CubicBezierInterpolator(2)))
                .with(AnimationUtil.getRotationAnimator(getAeAfLockButton(), getAeAfLockButton().getRotation(),
                        -targetRotation, duration, new CubicBezierInterpolator(2)));
        mRotateAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The flag set at start lets onAnimationEnd act only after a start, and clearing
                // it at the end makes a repeated end callback do nothing.
                mIsRotateAnimationRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mIsRotateAnimationRunning) {
                    return;
                }

                // When the set ends all four views go back to zero rotation and the text is placed
                // again through updateAeAfTextPosition.
                getAeAfSubViewGroup().setRotation(0f);
                getAeAfCircleGroup().setRotation(0f);
                getAeAfLockButton().setRotation(0f);
                getAeAfText().setRotation(0f);
                updateAeAfTextPosition();

                mIsRotateAnimationRunning = false;
            }
        });
        mRotateAnimation.start();
    }

    @Override
    public void updateAeAfPosition(int x, int y, Rect boundary) {
        super.updateAeAfPosition(x, y, boundary);

        float strokeWidth = getResources().getDimension(R.dimen.af_frame_stroke_width);
        // Centres the group on the point by subtracting half of af_ae_group_width plus the stroke
        // width; with a width of 100 px and a 2 px stroke, x = 500 gives 500 - 50 - 2 = 448. Both
        // axes use the width, so the group is treated as square.
        float translationX = x - getResources().getDimension(R.dimen.af_ae_group_width) / 2F - strokeWidth;
        float translationY = y - getResources().getDimension(R.dimen.af_ae_group_width) / 2F - strokeWidth;

        setTranslationX(translationX);
        setTranslationY(translationY);

        // The text is repositioned after the translation so it uses the new location.
        updateAeAfTextPosition();
    }
}
