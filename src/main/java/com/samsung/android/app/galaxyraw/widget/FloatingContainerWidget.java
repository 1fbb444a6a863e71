/*
 * Shows a floating row with a left and a right image button around a center frame, and switches
 * the row between a normal look and an expanded look. The expanded look uses a drawn edit
 * background with no blur. The normal look has no background and a partial blur, added only while
 * the widget is visible. Both buttons swap icons with the same flag. Callers set the visibility
 * suppliers, icons and orientation first, then call show() or updateBackgroundState() so the flag
 * and suppliers take effect. postCenterOffset() re-checks the blur after layout, once the widget's
 * on-screen position is known.
 */
package com.samsung.android.app.galaxyraw.widget;

import app.databinding.ImageButtonRowBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;

import ui.widget.DualRunnableClickListener;

import java.util.function.Supplier;

public class FloatingContainerWidget extends RelativeLayout {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Read only by updateBackgroundState(), so changing it has no visible effect until that method
     * or show() runs.
     */
    public boolean mExpanded = false;
    public final ImageButtonRowBinding mLayoutBinding;
    /**
     * Evaluated only in updateButtonVisibility(); while a supplier is null, that button's
     * visibility is left untouched.
     */
    public Supplier<Boolean> mShowLeftButtonCondition;
    public Supplier<Boolean> mShowRightButtonCondition;
    public Runnable mLeftButtonAction;
    public Runnable mRightButtonAction;
    /**
     * Each button swaps icons only when both of its normal and expanded ids are non-zero; a zero
     * in either pair leaves the current image as it is.
     */
    public int mLeftButtonIconNormal;
    public int mLeftButtonIconExpanded;
    public final int mRightButtonIconNormal;
    public final int mRightButtonIconExpanded;
    /**
     * Pixel sizes from dimension resources, handed to AnimationUtil.enablePartialBlur whenever the
     * normal look is applied.
     */
    public final float mBlurWidth;
    public final float mBlurHeight;
    /**
     * Passed to Util.getViewAbsolutePositionY in postCenterOffset(); it stays 0 until
     * setOrientation() is called.
     */
    public int mOrientation;
    public View centerView;

    public FloatingContainerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attach set to true, so the row's views become children of this widget
        // before the listeners below are set.
        mLayoutBinding = ImageButtonRowBinding.inflate(LayoutInflater.from(getContext()), this, true);

        mLeftButtonIconNormal = R.drawable.ic_remaster_background_normal_1_32;
        mLeftButtonIconExpanded = R.drawable.ic_remaster_background_normal_1_32_filled;
        mRightButtonIconNormal = R.drawable.ripple_drawable_settings_circle_normal;
        mRightButtonIconExpanded = R.drawable.ripple_drawable_settings_circle_filled;
        mBlurWidth = getResources().getDimension(R.dimen.floating_container_blur_width);
        mBlurHeight = getResources().getDimension(R.dimen.floating_container_blur_height);

        // Each listener gets this widget and an index: 0 for the first (left) button and 1 for the
        // second (right) button.
        mLayoutBinding.firstButton.setOnClickListener(new DualRunnableClickListener(0, this));
        mLayoutBinding.secondButton.setOnClickListener(new DualRunnableClickListener(1, this));
    }

    public final void show() {
        // Visibility must be set before updateBackgroundState(), because that method adds the blur
        // only while the widget is VISIBLE.
        setVisibility(VISIBLE);
        // Alpha goes back to 1 in case an earlier fade left the widget transparent.
        setAlpha(1f);
        updateBackgroundState();
        updateButtonVisibility();
    }

    public final void updateButtonVisibility() {
        if (mShowLeftButtonCondition != null) {
            boolean showLeftButtonCondition = mShowLeftButtonCondition.get();
            // INVISIBLE rather than GONE keeps the button's space, so the center frame does not
            // shift when a button hides.
            mLayoutBinding.firstButton.setVisibility(showLeftButtonCondition ? VISIBLE : INVISIBLE);
        }

        if (mShowRightButtonCondition != null) {
            boolean showRightButtonCondition = mShowRightButtonCondition.get();
            mLayoutBinding.secondButton.setVisibility(showRightButtonCondition ? VISIBLE : INVISIBLE);
        }
    }

    public void setCenterViewHorizontalMargin(int margin) {
        // The cast requires the center frame to sit inside a ConstraintLayout in the inflated row;
        // any other parent throws ClassCastException.
        ConstraintLayout.LayoutParams frameLayoutParams = (ConstraintLayout.LayoutParams) mLayoutBinding.frameLayout.getLayoutParams();
        // Only the left and right margins change, both to the same value; top and bottom keep
        // their current values.
        frameLayoutParams.setMargins(margin, frameLayoutParams.topMargin, margin, frameLayoutParams.bottomMargin);
        mLayoutBinding.frameLayout.setLayoutParams(frameLayoutParams);
    }

    public final void postCenterOffset(int verticalOffset, int horizontalOffset) {
        // Posted so the check runs after the pending layout pass, when the absolute position is up
        // to date.
        post(() -> {
            // Below the black area's bottom the widget sits on the black area and needs no blur.
            if (Util.getViewAbsolutePositionY(this, mOrientation, horizontalOffset) > verticalOffset) {
                AnimationUtil.disablePartialBlur(this);
            } else {
                updateBackgroundState();
            }
        });
    }

    public final void updateBackgroundState() {
        if (mExpanded) {
            AnimationUtil.disablePartialBlur(this);
            setBackgroundResource(R.drawable.floating_container_background_edit);
        } else {
            // The background is cleared so the blur behind the widget shows through.
            setBackground(null);
            if (getVisibility() == VISIBLE) {
                AnimationUtil.enablePartialBlur(this, mBlurWidth, mBlurHeight);
            }
        }
        if (mLeftButtonIconNormal != 0 && mLeftButtonIconExpanded != 0) {
            mLayoutBinding.firstButton.setImageResource(mExpanded ? mLeftButtonIconExpanded : mLeftButtonIconNormal);
        }
        if (mRightButtonIconNormal != 0 && mRightButtonIconExpanded != 0) {
            mLayoutBinding.secondButton.setImageResource(mExpanded ? mRightButtonIconExpanded : mRightButtonIconNormal);
        }
    }

    public ImageButton getLeftButton() {
        return mLayoutBinding.firstButton;
    }

    public ImageButton getRightButton() {
        return mLayoutBinding.secondButton;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the blur on detach so it does not outlive the view.
        AnimationUtil.disablePartialBlur(this);
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public void setShowLeftButtonCondition(Supplier<Boolean> showLeftButtonCondition) {
        mShowLeftButtonCondition = showLeftButtonCondition;
    }

    public void setShowRightButtonCondition(Supplier<Boolean> showRightButtonCondition) {
        mShowRightButtonCondition = showRightButtonCondition;
    }

    public void setLeftButtonAction(Runnable onClickRunnable) {
        mLeftButtonAction = onClickRunnable;
    }

    public void setRightButtonAction(Runnable onClickRunnable) {
        mRightButtonAction = onClickRunnable;
    }

    public void setCenterView(View view) {
        // Any earlier center view is removed first, so the frame holds at most one view set
        // through this method; passing null just clears it.
        if (centerView != null) {
            mLayoutBinding.frameLayout.removeView(centerView);
        }
        this.centerView = view;
        if (view != null) {
            // The view fills the frame's width, keeps its own height and is centered vertically.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            mLayoutBinding.frameLayout.addView(view, layoutParams);
        }
    }

    public void setLeftButtonSize(int buttonSizeDimenResId) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLayoutBinding.firstButton.getLayoutParams();
        // The argument goes straight into the layout params, so it is read as a pixel size; width
        // and height are equal, which keeps the button square.
        layoutParams.width = buttonSizeDimenResId;
        layoutParams.height = buttonSizeDimenResId;
        mLayoutBinding.firstButton.setLayoutParams(layoutParams);
    }

    public void setLeftButtonMargin(int buttonMarginDimenResId) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLayoutBinding.firstButton.getLayoutParams();
        // Only the left margin is replaced; the other three keep their current values.
        layoutParams.setMargins(buttonMarginDimenResId, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        mLayoutBinding.firstButton.setLayoutParams(layoutParams);
    }

    public void setRightButtonSize(int buttonSizeDimenResId) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLayoutBinding.secondButton.getLayoutParams();
        layoutParams.width = buttonSizeDimenResId;
        layoutParams.height = buttonSizeDimenResId;
        mLayoutBinding.secondButton.setLayoutParams(layoutParams);
    }

    public void setRightButtonMargin(int buttonMarginDimenResId) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLayoutBinding.secondButton.getLayoutParams();
        // Only the right margin is replaced, mirroring setLeftButtonMargin().
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, buttonMarginDimenResId, layoutParams.bottomMargin);
        mLayoutBinding.secondButton.setLayoutParams(layoutParams);
    }
}
