/*
 * Shows a lens as a text label over a round icon background in the floating zoom bar. setLensText
 * fills the label from the lens type and the focal-length text. initialize applies the starting
 * selection without animation, and later setSelected calls animate the label color and swap the
 * icon drawable. showCurrentZoomValue briefly replaces the label with the zoom factor, shrinks it
 * and grows it back, then restores the saved lens text. All view work goes through the binding set
 * by setViewBinding, which must come first.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget;

import app.camera.data.IntTriple;

import app.databinding.FloatZoomLensNameButtonBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.util.TextUtil;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;

import java.util.Optional;

public class FloatZoomLensNameButton extends FloatZoomLensButton {
    /**
     * These timings are in milliseconds. Scale-in waits 1166 = 833 + 333, so it starts exactly as
     * the scale-out ends and the label grows back right after it has shrunk.
     */
    private static final int SCALE_ANIMATION_DURATION = 333;
    private static final int SCALE_IN_START_DELAY = 1166;
    private static final int SCALE_OUT_START_DELAY = 833;
    /**
     * Kept so that a new color change can cancel one still running. Otherwise two animators would
     * set the text color on every frame.
     */
    private ValueAnimator mColorValueAnimator;
    /**
     * The lens label saved while a zoom value is shown, and put back when the scale-out ends.
     */
    private String mOriginalText;
    /**
     * True from the first showCurrentZoomValue call until a scale-out ends. While it is set, later
     * calls keep mOriginalText instead of saving the zoom string over it.
     */
    private boolean mIsShowingZoomValue;
    /**
     * The string resource id that setText picks for the lens type.
     */
    private int mPrefixName;
    private FloatZoomLensNameButtonBinding mViewBinding;
    /**
     * The zoom passed to initialize, returned by getValue.
     */
    private int mValue;

    public FloatZoomLensNameButton(Context context) {
        super(context);
    }

    public FloatZoomLensNameButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatZoomLensNameButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void changeFontColor(int startColor, int endColor) {
        // Stop a color animation that is still running before starting a new one
        Optional.ofNullable(mColorValueAnimator)
                .filter(ValueAnimator::isRunning)
                .ifPresent(ValueAnimator::cancel);
        mColorValueAnimator = ValueAnimator.ofArgb(startColor, endColor);
        mColorValueAnimator.addUpdateListener(
                animator -> mViewBinding.lensName.setTextColor((int) animator.getAnimatedValue()));
        mColorValueAnimator.setDuration(getResources().getInteger(2131427384));
        mColorValueAnimator.setInterpolator(new LinearInterpolator());
        mColorValueAnimator.start();
    }

    private void changeNormalTextToSelectedText(boolean needScaleAnimation) {
        // Animating from the color on screen lets a reversal in mid-animation carry on from there
        // instead of jumping.
        if (needScaleAnimation) {
            changeFontColor(mViewBinding.lensName.getCurrentTextColor(), getResources().getColor(2131101608, null));
        } else {
            mViewBinding.lensName.setTextColor(getResources().getColor(2131101608, null));
        }
        // The selected font size comes from one of two dimensions, depending on whether the bar
        // scrolls vertically.
        final float fontSizePx = isVerticalView() ? getResources().getDimension(2131167703) : getResources().getDimension(2131167702);
        mViewBinding.lensName.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePx);
        mViewBinding.lensName.setTypeface(TextUtil.getSecNumFixedBold());
    }

    private void changeSelectedTextToNormalText(boolean needScaleAnimation) {
        if (needScaleAnimation) {
            changeFontColor(mViewBinding.lensName.getCurrentTextColor(), getResources().getColor(2131101565, null));
        } else {
            mViewBinding.lensName.setTextColor(getResources().getColor(2131101565, null));
        }
        final float fontSizePx = isVerticalView() ? getResources().getDimension(2131167705) : getResources().getDimension(2131167704);
        mViewBinding.lensName.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePx);
        mViewBinding.lensName.setTypeface(TextUtil.getSecNumFixedBold());
    }

    private String getFormattedFocalLength(String text) {
        // Removes one trailing mm (any case, with spaces around it) and puts mm on a second line:
        // "24mm" and "24 MM " both give "24\nmm". Running it on its own output returns the same
        // string, because the \s* before mm takes the line break.
        return text.replaceFirst("(?i)\\s*mm\\s*$", "").trim() + "\nmm";
    }

    private boolean isVerticalView() {
        return getScrollOrientation() == 1;
    }

    /**
     * Grows the label and icon from 30% back to full size over 333 ms, starting 1166 ms after the
     * call. It therefore follows the scale-out started in the same showCurrentZoomValue call.
     */
    private void performScaleInAnimation() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(mViewBinding.lensName, "scaleX", 0.3f, 1f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mViewBinding.lensName, "scaleY", 0.3f, 1f);
        anim.setDuration(SCALE_ANIMATION_DURATION);
        anim2.setDuration(SCALE_ANIMATION_DURATION);
        anim.setStartDelay(SCALE_IN_START_DELAY);
        anim2.setStartDelay(SCALE_IN_START_DELAY);
        ObjectAnimator iconAnim = ObjectAnimator.ofFloat(mViewBinding.lensIcon, "scaleX", 0.3f, 1f);
        ObjectAnimator iconAnim2 = ObjectAnimator.ofFloat(mViewBinding.lensIcon, "scaleY", 0.3f, 1f);
        iconAnim.setDuration(SCALE_ANIMATION_DURATION);
        iconAnim2.setDuration(SCALE_ANIMATION_DURATION);
        iconAnim.setStartDelay(SCALE_IN_START_DELAY);
        iconAnim2.setStartDelay(SCALE_IN_START_DELAY);
        anim.start();
        anim2.start();
        iconAnim.start();
        iconAnim2.start();
    }

    /**
     * Shrinks the label and icon to 30% between 833 ms and 1166 ms after the call. The end
     * listener sits only on the label's X animator, so the restore runs once per scale-out.
     */
    private void performScaleOutAnimation() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(mViewBinding.lensName, "scaleX", 1f, 0.3f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mViewBinding.lensName, "scaleY", 1f, 0.3f);
        anim.setDuration(SCALE_ANIMATION_DURATION);
        anim2.setDuration(SCALE_ANIMATION_DURATION);
        anim.setStartDelay(SCALE_OUT_START_DELAY);
        anim2.setStartDelay(SCALE_OUT_START_DELAY);
        ObjectAnimator iconAnim = ObjectAnimator.ofFloat(mViewBinding.lensIcon, "scaleX", 1f, 0.3f);
        ObjectAnimator iconAnim2 = ObjectAnimator.ofFloat(mViewBinding.lensIcon, "scaleY", 1f, 0.3f);
        iconAnim.setDuration(SCALE_ANIMATION_DURATION);
        iconAnim2.setDuration(SCALE_ANIMATION_DURATION);
        iconAnim.setStartDelay(SCALE_OUT_START_DELAY);
        iconAnim2.setStartDelay(SCALE_OUT_START_DELAY);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The restored label takes the two-line focal-length form only if the button is
                // selected when the shrink ends, which matches what setText would show.
                String formattedText = isSelected() ?
                        FloatZoomLensNameButton.this.getFormattedFocalLength(mOriginalText)
                        : mOriginalText;
                FloatZoomLensNameButton.this.mViewBinding.lensName.setText(formattedText);
                // Cleared here, so the next showCurrentZoomValue saves the label again.
                mIsShowingZoomValue = false;
            }
        });
        anim.start();
        anim2.start();
        iconAnim.start();
        iconAnim2.start();
    }

    private void setText(CommandId commandId, String lensText) {
        // Each lens type picks its fallback text and its prefix. A null lensText means the
        // fallback string; otherwise the text is used as given, or in two-line form when selected.
        // Any command not listed falls to the wide-lens strings.
        switch (commandId) {
            case BACK_CAMERA_PRO_LENS_TYPE_WIDE:
                lensText = lensText != null
                        ? (isSelected() ? getFormattedFocalLength(lensText) : lensText)
                        : getResources().getString(R.string.super_wide_lens_text);
                this.mPrefixName = R.string.super_wide_lens_prefix;
                break;
            case BACK_CAMERA_PRO_LENS_TYPE_TELE:
                lensText = lensText != null
                        ? (isSelected() ? getFormattedFocalLength(lensText) : lensText)
                        : getResources().getString(R.string.tele_lens_text);
                this.mPrefixName = R.string.tele_lens_prefix;
                break;
            case BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE:
                lensText = lensText != null
                        ? (isSelected() ? getFormattedFocalLength(lensText) : lensText)
                        : getResources().getString(R.string.second_tele_lens_text);
                this.mPrefixName = R.string.second_tele_lens_prefix;
                break;
            default:
                lensText = lensText != null
                        ? (isSelected() ? getFormattedFocalLength(lensText) : lensText)
                        : getResources().getString(R.string.wide_lens_text);
                this.mPrefixName = R.string.wide_lens_prefix;
                break;
        }
        mViewBinding.lensName.setText(lensText);
    }


    private void setViewScale(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /**
     * Brings the icon back to full opacity and scale. With showAnimation false the duration is 0,
     * so the icon reaches that state at once.
     */
    private void showBackground(boolean showAnimation) {
        // Runs first so the icon already holds the drawable for the current selection when it
        // appears.
        updateBackground();
        mViewBinding.lensIcon
                .animate()
                .withLayer()
                .alpha(1f);
        // Sets scaleY to the current scaleX, so the grow starts from an even size.
        setViewScale(mViewBinding.lensIcon, mViewBinding.lensIcon.getScaleX());
        mViewBinding.lensIcon.setVisibility(VISIBLE);
        mViewBinding.lensIcon
                .animate()
                .withLayer()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(showAnimation ? getResources().getInteger(2131427459) : 0)
                .setInterpolator(new CustomPath(0.2f, 0.2f, 0f, 1.2f));
    }

    @Override
    public int getDrawableResourceId() {
        // Picks the selected or unselected background drawable. updateBackground applies it to the
        // icon.
        return isSelected() ? 2131234316 : 2131234317;
    }

    public int getPrefixName() {
        return this.mPrefixName;
    }

    @Override
    public int getValue() {
        return this.mValue;
    }

    @Override
    public void initialize(CommandId commandId, int zoom, ZoomManager.ZoomCategory zoomCategory, IntTriple intTriple, boolean isItemSelected, boolean isDarkMode) {
        super.initialize(commandId, zoom, zoomCategory, intTriple, isItemSelected, isDarkMode);
        this.mIsDarkMode = isDarkMode;
        this.mValue = zoom;
        updateBackground();
        showBackground(false);
        // Text style and icon scale are set directly here, without the color animation, because
        // this is the starting state.
        if (isItemSelected) {
            setViewScale(mViewBinding.lensIcon, 1f);
            changeNormalTextToSelectedText(false);
        } else {
            setViewScale(mViewBinding.lensIcon, 1f);
            changeSelectedTextToNormalText(false);
        }
        // setSelected does nothing when the state has not changed, so the direct styling above
        // covers that case. When the state does change, it restyles with animation.
        setSelected(isItemSelected);
    }

    @Override
    public void rotateView(int orientation, boolean animate) {
        // Only the label turns with orientation. The icon keeps its angle.
        rotateView(mViewBinding.lensName, orientation, animate);
    }

    @Override
    public void setLensText(CommandId commandId, String lensText) {
        setText(commandId, lensText);
    }

    @Override
    public void setSelected(boolean selected) {
        // The one-argument form always animates the background change.
        setSelected(selected, true);
    }

    @Override
    public void setSelected(boolean selected, boolean showBackground) {
        // XOR is false when the current state already matches, so repeat calls start no
        // animations.
        if (!(isSelected() ^ selected)) {
            return;
        }
        // The base state is updated before showBackground because updateBackground reads
        // isSelected() to pick the drawable.
        super.setSelected(selected);
        showBackground(showBackground);
        if (selected) {
            changeNormalTextToSelectedText(true);
        } else {
            changeSelectedTextToNormalText(true);
        }
    }

    @Override
    public void setViewBinding(ViewDataBinding viewBinding) {
        this.mViewBinding = (FloatZoomLensNameButtonBinding) viewBinding;
    }

    @Override
    public void showCurrentZoomValue(int zoomValue) {
        if (!mIsShowingZoomValue) {
            // Saves the lens label only on the first call of a burst, never the zoom text that an
            // earlier call put there.
            mOriginalText = mViewBinding.lensName.getText().toString();
            mIsShowingZoomValue = true;
        }
        // The zoom arrives in thousandths: 2500 becomes "2.5x" and 1000 becomes "1.0x". No locale
        // is passed, so the decimal mark follows the default locale.
        mViewBinding.lensName.setText(String.format("%.1f", zoomValue / 1000.0f) + "x");
        // Both animations start now. Their start delays, not this call order, put the shrink
        // before the grow.
        performScaleOutAnimation();
        performScaleInAnimation();
    }

    @Override
    public void updateBackground() {
        Drawable bgDrawable = null;
        int drawableResourceId = getDrawableResourceId();
        // A resource id of 0 means no drawable, and the icon background is cleared to null.
        if (drawableResourceId != 0) {
            bgDrawable = getResources().getDrawable(drawableResourceId, null);
        }
        mViewBinding.lensIcon.setBackground(bgDrawable);
    }

    @Override
    public void updateLensButtonSize() {
        // Square size for the name container, chosen by scroll orientation.
        final int width = isVerticalView() ?
                getResources().getDimensionPixelSize(2131167698) :
                getResources().getDimensionPixelSize(2131167697);

        final ViewGroup.LayoutParams layoutParams = mViewBinding.nameContainer.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        mViewBinding.nameContainer.setLayoutParams(layoutParams);
        mViewBinding.nameContainer.requestLayout();
    }
}
