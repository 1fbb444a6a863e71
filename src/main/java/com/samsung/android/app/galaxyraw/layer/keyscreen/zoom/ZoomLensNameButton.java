/*
 * Shows a short lens label (UW, T, ST or W) on a zoom lens button and switches it between a
 * selected look and a normal look. initialize sets the label and the starting look without
 * animation. setSelected later animates between the two looks, but only when the selection state
 * actually flips. The selected look grows a background view into place and makes the label bold,
 * larger and dark; the normal look shrinks and fades the background and returns the label to
 * white, medium weight and normal size. Every view is reached through the binding given to
 * setViewBinding, so that call must come before initialize.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.data.ZoomDefaultValue;
import com.samsung.android.app.galaxyraw.databinding.ZoomLensNameButtonBinding;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;

import java.util.Optional;

/**
 * This class is zoom lens name button subclass of zoom lens button.
 * This class contains a function that reflects the UI of the button depending on whether the button has been selected.
 *
 * @see ZoomLensButton
 */

public class ZoomLensNameButton extends ZoomLensButton {
    /**
     * String resource id chosen by setText for the current lens and returned by getPrefixName; it
     * is 0 until setText has run once.
     */
    private int mPrefixName;
    /**
     * Raw value passed to initialize, returned unchanged by getValue.
     */
    private int mValue;
    /**
     * Colour animation currently driving the label, kept so that a new colour change can cancel
     * one that is still running.
     */
    private ValueAnimator mColorValueAnimator;
    /**
     * Assigned only in setViewBinding; every other method reads the child views through it.
     */
    private ZoomLensNameButtonBinding mViewBinding;

    public ZoomLensNameButton(Context context) {
        super(context);
    }

    public ZoomLensNameButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomLensNameButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getValue() {
        return mValue;
    }

    @Override
    public void initialize(CommandId commandId, int value, ZoomManager.ZoomCategory zoomCategory, ZoomDefaultValue zoomDefaultValue, boolean isSelected) {
        // The static look is applied first, with no animation. The setSelected call that follows
        // does nothing more if the view is already in that state; otherwise it replays the same
        // change with animation.
        super.initialize(commandId, value, zoomCategory, zoomDefaultValue, isSelected);
        mValue = value;
        if (isSelected) {
            mViewBinding.zoomBackground.setVisibility(VISIBLE);
            setViewScale(mViewBinding.zoomBackground, 1.0f);
            changeNormalTextToSelectedText(false);
            setSelected(true);
        } else {
            mViewBinding.zoomBackground.setVisibility(INVISIBLE);
            setViewScale(mViewBinding.zoomBackground, 0.0f);
            changeSelectedTextToNormalText(false);
            setSelected(false);
        }
        // The label is set last, and this also picks mPrefixName for the command.
        setText(commandId);
    }

    @Override
    public void setSelected(boolean selected) {
        // XOR is true only when the requested state differs, so repeated calls with the same state
        // skip super.setSelected and leave running animations alone.
        boolean changed = isSelected() ^ selected;
        if (!changed) {
            return;
        }

        super.setSelected(selected);
        if (selected) {
            showBackground();
            changeNormalTextToSelectedText(true);
        } else {
            hideBackground();
            changeSelectedTextToNormalText(true);
        }
    }

    @Override
    public void setViewBinding(ViewDataBinding viewBinding) {
        mViewBinding = (ZoomLensNameButtonBinding)viewBinding;
    }

    int getPrefixName() {
        return mPrefixName;
    }

    /**
     * Animates the label colour between two ARGB values over the normal animation duration,
     * writing each frame straight into the text view.
     */
    private void changeFontColor(int from, int to) {
        // Cancels a colour animation that is still running, so its frames cannot overwrite those
        // of the new one.
        Optional.ofNullable(mColorValueAnimator).filter(ValueAnimator::isStarted).ifPresent(ValueAnimator::cancel);
        mColorValueAnimator = ValueAnimator.ofArgb(from, to);
        mColorValueAnimator.addUpdateListener(animation -> mViewBinding.zoomButtonText.setTextColor((int) animation.getAnimatedValue()));
        mColorValueAnimator.setDuration(getResources().getInteger(R.integer.animation_duration_normal));
        mColorValueAnimator.setInterpolator(new LinearInterpolator());
        mColorValueAnimator.start();
    }

    /**
     * When animated, the fade starts from the colour currently shown, so reversing mid-animation
     * continues from the in-between colour instead of jumping; size and typeface change at once in
     * both cases.
     */
    @SuppressLint("SetTextSize")
    private void changeNormalTextToSelectedText(boolean animation) {
        if (animation) {
            changeFontColor(mViewBinding.zoomButtonText.getCurrentTextColor(), getResources().getColor(R.color.default_black_color, null));
        } else {
            mViewBinding.zoomButtonText.setTextColor(getResources().getColor(R.color.default_black_color, null));
        }
        mViewBinding.zoomButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.overlay_layout_zoom_group_lens_group_name_button_focused_text_size));
        mViewBinding.zoomButtonText.setTypeface(Util.getRobotoBold());
    }

    @SuppressLint("SetTextSize")
    private void changeSelectedTextToNormalText(boolean animation) {
        if (animation) {
            changeFontColor(mViewBinding.zoomButtonText.getCurrentTextColor(), getResources().getColor(R.color.white_color, null));
        } else {
            mViewBinding.zoomButtonText.setTextColor(getResources().getColor(R.color.white_color, null));
        }
        mViewBinding.zoomButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.overlay_layout_zoom_group_lens_group_name_button_text_size));
        mViewBinding.zoomButtonText.setTypeface(Util.getRobotoMedium());
    }

    private void hideBackground() {
        // Writes the current X scale to both axes, so the shrink starts from a uniform size.
        setViewScale(mViewBinding.zoomBackground, mViewBinding.zoomBackground.getScaleX());
        mViewBinding.zoomBackground.animate().withLayer().alpha(0f).
                setDuration(getResources().getInteger(R.integer.animation_duration_zoom_lens_button_background_hide_alpha)).
                setInterpolator(new LinearInterpolator());
        // Once the scale reaches zero the background is made invisible, the same state initialize
        // uses for an unselected button.
        mViewBinding.zoomBackground.animate().
                withLayer().scaleX(0.0f).
                scaleY(0.0f).
                setDuration(getResources().getInteger(R.integer.animation_duration_zoom_lens_button_background_hide_scale)).
                setInterpolator(new CustomPath(0.22f, 0.25f, 0.0f, 1f)).
                withEndAction(() -> mViewBinding.zoomBackground.setVisibility(View.INVISIBLE));
    }

    /**
     * Maps the lens command to its short label and to the string id exposed through getPrefixName.
     */
    private void setText(CommandId commandId) {
        String lensName;
        switch (commandId) {
            case BACK_CAMERA_PRO_LENS_TYPE_WIDE:
                lensName = "UW";
                mPrefixName = R.string.ultra_wide_zoom;
                break;
            case BACK_CAMERA_PRO_LENS_TYPE_TELE:
                lensName = "T";
                mPrefixName = R.string.tele_zoom;
                break;
            case BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE:
                lensName = "ST";
                mPrefixName = R.string.second_tele_zoom;
                break;
            // Any command other than the three above falls back to W and the wide zoom string.
            default:
                lensName = "W";
                mPrefixName = R.string.wide_zoom;
                break;
        }
        mViewBinding.zoomButtonText.setText(lensName);
    }

    private void setViewScale(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    private void showBackground() {
        // Alpha goes back to 1 first, because hideBackground leaves the background at alpha 0.
        mViewBinding.zoomBackground.animate().withLayer().alpha(1.0f);
        setViewScale(mViewBinding.zoomBackground, mViewBinding.zoomBackground.getScaleX());
        // Made visible before scaling up, because the end action of hideBackground leaves it
        // invisible.
        mViewBinding.zoomBackground.setVisibility(View.VISIBLE);
        mViewBinding.zoomBackground.animate().
                withLayer().
                scaleX(1.0f).
                scaleY(1.0f).
                setDuration(getResources().getInteger(R.integer.animation_duration_zoom_lens_button_background_show_scale)).
                setInterpolator(new CustomPath(0.2f, 0.2f, 0f, 1.2f));
    }
}
