/*
 * A zoom lens button that shows a lens name or focal length as text, with a circular background on
 * an icon view that appears while the button is selected. setViewBinding must come first, since
 * every other method reaches the name text, name layout or icon view through the binding. A change
 * of selection drives three linked steps: the background fades and scales in or out, the text
 * colour animates between normal and selected colours, and the text size follows the scroll
 * orientation. showCurrentZoomValue briefly swaps the label for the zoom ratio and restores it
 * through an animator listener, sharing mOriginalText and mIsFocalLengthText with setText.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget;

import app.camera.data.IntTriple;

import app.databinding.ZoomLensNameBinding;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public class ZoomLensNameButton extends ZoomLensButton {
    /**
     * Each scale step lasts 333 ms; the shrink starts after 833 ms and the growth after 1166 ms,
     * which is 833 + 333, so the label shrinks, is swapped back when the shrink ends, then grows.
     */
    private static final int SCALE_ANIMATION_DURATION = 333;
    private static final int SCALE_IN_START_DELAY = 1166;
    private static final int SCALE_OUT_START_DELAY = 833;
    /**
     * String resource id of the lens prefix chosen by setText; 0 until setText runs.
     */
    private int mPrefixName;
    private ValueAnimator mColorValueAnimator;
    private ZoomLensNameBinding mViewBinding;
    /**
     * Label captured before a zoom ratio replaces it, put back when the shrink ends.
     */
    private String mOriginalText;
    /**
     * True when the last setText call received non-null text, meaning the label is a focal length
     * rather than a default lens name.
     */
    private boolean mIsFocalLengthText;
    /**
     * Animators started by the latest showCurrentZoomValue, kept so the next call can cancel them.
     */
    private final List<Animator> mZoomValueAnimators = new ArrayList<>();
    /**
     * Hides the base class field; getValue here returns this one, which initialize sets to the
     * same number.
     */
    private int mValue;

    public ZoomLensNameButton(final Context context) {
        super(context);
    }

    public ZoomLensNameButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomLensNameButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getDrawableResourceId() {
        // The selector is offered only while selected; 0 tells updateBackground to clear the icon
        // background.
        return isSelected() ? R.drawable.zoom_button_selector : 0;
    }

    public int getPrefixName() {
        return mPrefixName;
    }

    @Override
    public int getValue() {
        return mValue;
    }

    @Override
    public void initialize(final CommandId commandId, final int value,
            final ZoomManager.ZoomCategory category, final IntTriple params, final boolean isLight,
            final boolean isDark) {
        super.initialize(commandId, value, category, params, isLight, isDark);
        mIsDarkMode = isDark;
        mValue = value;
        // Reads the selected state as it is before this call; setSelected below refreshes the
        // background again if the state changes.
        updateBackground();
        // Snaps the icon scale and text style straight to the target look, without animation.
        if (isLight) {
            mViewBinding.iconView.setVisibility(VISIBLE);
            setViewScale(mViewBinding.iconView, 1f);
            changeNormalTextToSelectedText(false);
        } else {
            mViewBinding.iconView.setVisibility(INVISIBLE);
            setViewScale(mViewBinding.iconView, 0f);
            changeSelectedTextToNormalText(false);
        }
        // If the state already equals isLight, setSelected returns early and no background
        // animation runs.
        setSelected(isLight);
    }

    @Override
    public void rotateView(int viewDegree, boolean animation) {
        rotateView(mViewBinding.nameText, viewDegree, animation);
    }

    @Override
    public void setLensText(final CommandId commandId, final String text) {
        setText(commandId, text);
    }

    @Override
    public void setSelected(final boolean selected) {
        setSelected(selected, true);
    }

    @Override
    public void setSelected(final boolean selected, final boolean animation) {
        // The XOR is true only when the requested state differs from the current one, so repeated
        // calls restart no animation.
        if (!(isSelected() ^ selected)) {
            return;
        }
        // The base state is set first so updateBackground, run from showBackground and at the end
        // of hideBackground, picks the selector only when selected.
        super.setSelected(selected);
        if (selected) {
            showBackground(animation);
            changeNormalTextToSelectedText(true);
        } else {
            hideBackground(animation);
            changeSelectedTextToNormalText(true);
        }
    }

    @Override
    public void setViewBinding(ViewDataBinding binding) {
        mViewBinding = (ZoomLensNameBinding) binding;
    }

    @Override
    public void showCurrentZoomValue(final int currentValue) {
        // Ends the previous zoom value animations; their end listener restores the label first.
        for (Animator animator : mZoomValueAnimators) {
            animator.cancel();
        }
        mZoomValueAnimators.clear();
        // Read after the cancel loop, so it holds the restored label and not an earlier zoom
        // ratio.
        mOriginalText = mViewBinding.nameText.getText().toString();
        // Values are in thousandths: 2500 becomes 2.5, formatted to one decimal in the default
        // locale and suffixed, giving 2.5x.
        mViewBinding.nameText.setText(String.format("%.1f", (float) currentValue / 1000).concat("x"));
        // Both sets start now; their delays stagger them so the shrink runs from 833 to 1166 ms
        // and the growth from 1166 to 1499 ms.
        performScaleOutAnimation();
        performScaleInAnimation();
    }

    @Override
    public void updateBackground() {
        int resId = getDrawableResourceId();
        // A resource id of 0 clears the icon background instead of loading a drawable.
        Drawable background = (resId != 0) ? getResources().getDrawable(resId, null) : null;
        mViewBinding.iconView.setBackground(background);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateLensButtonSize() {
        // Orientation 1 uses the vertical size; the name layout is then made square at that size.
        int lensSize = isVerticalView()
                ? getResources().getDimensionPixelSize(R.dimen.lens_size_without_icon_vertical)
                : getResources().getDimensionPixelSize(R.dimen.lens_size_without_icon);
        ViewGroup.LayoutParams params = mViewBinding.nameLayout.getLayoutParams();
        params.width = lensSize;
        params.height = lensSize;
        mViewBinding.nameLayout.setLayoutParams(params);
        mViewBinding.nameLayout.requestLayout();
    }

    /**
     * Changes the color of font. It is changed by slowly.
     *
     * @param startColor The color to be changed.
     * @param endColor   The color that should be displayed after the change is complete.
     */
    private void changeFontColor(final int startColor, final int endColor) {
        // Cancels a colour animation still running, so two animators never write the text colour
        // at once.
        Optional.ofNullable(mColorValueAnimator)
                .filter(Animator::isRunning)
                .ifPresent(Animator::cancel);
        // ofArgb blends each ARGB channel, and every frame writes the blended colour to the name
        // text.
        mColorValueAnimator = ValueAnimator.ofArgb(startColor, endColor);
        mColorValueAnimator.addUpdateListener(
                animation -> mViewBinding.nameText.setTextColor((int) animation.getAnimatedValue()));
        mColorValueAnimator.setDuration(
                getResources().getInteger(R.integer.name_text_color_animation_duration));
        mColorValueAnimator.setInterpolator(new LinearInterpolator());
        mColorValueAnimator.start();
    }

    private void changeNormalTextToSelectedText(boolean animation) {
        // Changes the font color.
        if (animation) {
            // Starting from the current text colour keeps the change smooth if an earlier colour
            // animation was cut off midway.
            changeFontColor(mViewBinding.nameText.getCurrentTextColor(),
                    getResources().getColor(R.color.zoom_button_selected_text_color, null));
        } else {
            mViewBinding.nameText.setTextColor(
                    getResources().getColor(R.color.zoom_button_selected_text_color, null));
        }

        // Changes the font size
        float textSize = isVerticalView()
                ? getResources().getDimension(R.dimen.zoom_lens_selected_text_size_vertical)
                : getResources().getDimension(R.dimen.zoom_lens_selected_text_size);
        // Pixels are given because getDimension already returns pixels; the default unit of
        // setTextSize would scale them a second time.
        mViewBinding.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Changes the font type
        mViewBinding.nameText.setTypeface(TextUtil.getSecNumFixedBold());
    }

    /**
     * Mirrors changeNormalTextToSelectedText with the normal colour and sizes; the typeface is the
     * same in both.
     */
    private void changeSelectedTextToNormalText(boolean animation) {
        // Changes the font color
        if (animation) {
            changeFontColor(mViewBinding.nameText.getCurrentTextColor(),
                    getResources().getColor(R.color.zoom_button_text_color, null));
        } else {
            mViewBinding.nameText.setTextColor(
                    getResources().getColor(R.color.zoom_button_text_color, null));
        }

        // Changes the font size
        float textSize = isVerticalView()
                ? getResources().getDimension(R.dimen.zoom_lens_normal_text_size_vertical)
                : getResources().getDimension(R.dimen.zoom_lens_normal_text_size);
        mViewBinding.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Changes the font type
        mViewBinding.nameText.setTypeface(TextUtil.getSecNumFixedBold());
    }

    private String getFormattedFocalLength(String originalText) {
        // Strips a trailing mm in any case with the spaces around it, then puts mm on its own
        // line: 26 mm and 26 both become 26, a line break, then mm. Text already in that form
        // comes back unchanged, since the leading \s* also takes the line break.
        return originalText.replaceFirst("(?i)\\s*mm\\s*$", "").trim() + "\nmm";
    }

    private void hideBackground(final boolean animation) {
        // Sets scaleY equal to scaleX so both axes shrink from the same start.
        setViewScale(mViewBinding.iconView, mViewBinding.iconView.getScaleX());
        // Hide animation of circle background
        mViewBinding.iconView.animate().withLayer().alpha(0f)
                .setDuration(animation ? getResources().getInteger(
                        R.integer.zoom_button_alpha_fadein_out_duration) : 0)
                .setInterpolator(new LinearInterpolator());
        // With animation off both durations are 0; the end action hides the view and refreshes its
        // background, which clears it because the button is no longer selected.
        mViewBinding.iconView.animate().withLayer().scaleX(0)
                .scaleY(0)
                .setDuration(animation ? getResources().getInteger(
                        R.integer.zoom_button_scale_fadein_out_duration) : 0)
                .setInterpolator(new CustomPath(0.22f, 0.25f, 0.00f, 1.f))
                .withEndAction(() -> {
                    mViewBinding.iconView.setVisibility(View.INVISIBLE);
                    updateBackground();
                });
    }

    private boolean isVerticalView() {
        return super.getScrollOrientation() == 1;
    }

    private void performScaleInAnimation() {
        // Text and icon grow from 30% to full size over 333 ms after a 1166 ms delay.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mViewBinding.nameText, "scaleX", 0.3f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mViewBinding.nameText, "scaleY", 0.3f, 1f);

        scaleXAnimator.setDuration(SCALE_ANIMATION_DURATION);
        scaleYAnimator.setDuration(SCALE_ANIMATION_DURATION);

        scaleXAnimator.setStartDelay(SCALE_IN_START_DELAY);
        scaleYAnimator.setStartDelay(SCALE_IN_START_DELAY);

        ObjectAnimator iconScaleXAnimator = ObjectAnimator.ofFloat(mViewBinding.iconView, "scaleX", 0.3f, 1f);
        ObjectAnimator iconScaleYAnimator = ObjectAnimator.ofFloat(mViewBinding.iconView, "scaleY", 0.3f, 1f);

        iconScaleXAnimator.setDuration(SCALE_ANIMATION_DURATION);
        iconScaleYAnimator.setDuration(SCALE_ANIMATION_DURATION);

        iconScaleXAnimator.setStartDelay(SCALE_IN_START_DELAY);
        iconScaleYAnimator.setStartDelay(SCALE_IN_START_DELAY);

        scaleXAnimator.start();
        scaleYAnimator.start();
        iconScaleXAnimator.start();
        iconScaleYAnimator.start();
        // Stored so a later showCurrentZoomValue can cancel them.
        mZoomValueAnimators.addAll(
                Arrays.asList(scaleXAnimator, scaleYAnimator, iconScaleXAnimator, iconScaleYAnimator));
    }

    private void performScaleOutAnimation() {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mViewBinding.nameText, "scaleX", 1f, 0.3f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mViewBinding.nameText, "scaleY", 1f, 0.3f);

        scaleXAnimator.setDuration(SCALE_ANIMATION_DURATION);
        scaleYAnimator.setDuration(SCALE_ANIMATION_DURATION);

        scaleXAnimator.setStartDelay(SCALE_OUT_START_DELAY);
        scaleYAnimator.setStartDelay(SCALE_OUT_START_DELAY);

        ObjectAnimator iconScaleXAnimator = ObjectAnimator.ofFloat(mViewBinding.iconView, "scaleX", 1f, 0.3f);
        ObjectAnimator iconScaleYAnimator = ObjectAnimator.ofFloat(mViewBinding.iconView, "scaleY", 1f, 0.3f);

        iconScaleXAnimator.setDuration(SCALE_ANIMATION_DURATION);
        iconScaleYAnimator.setDuration(SCALE_ANIMATION_DURATION);

        iconScaleXAnimator.setStartDelay(SCALE_OUT_START_DELAY);
        iconScaleYAnimator.setStartDelay(SCALE_OUT_START_DELAY);

        // Only the text's X animator carries this listener, so the label is restored once per
        // cycle, including when the animator is cancelled.
        scaleXAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                // A selected button showing a focal length gets the two-line form; otherwise the
                // captured text returns as it was.
                String text = isSelected() && mIsFocalLengthText
                        ? getFormattedFocalLength(mOriginalText) : mOriginalText;
                mViewBinding.nameText.setText(text);
            }
        });

        scaleXAnimator.start();
        scaleYAnimator.start();
        iconScaleXAnimator.start();
        iconScaleYAnimator.start();
        mZoomValueAnimators.addAll(
                Arrays.asList(scaleXAnimator, scaleYAnimator, iconScaleXAnimator, iconScaleYAnimator));
    }


    private void setText(final CommandId commandId, final String text) {
        String name;
        // Each case pairs a default string, used when text is null, with a prefix resource; any
        // command not listed falls to the wide lens.
        switch (commandId) {
            case BACK_CAMERA_PRO_LENS_TYPE_WIDE:
                // With text given, a selected button shows the two-line focal length and an
                // unselected one the text as passed.
                name = text == null ? getResources().getString(R.string.super_wide_lens_text) : isSelected()
                        ? getFormattedFocalLength(text) : text;
                mPrefixName = R.string.super_wide_lens_prefix;
                break;

            case BACK_CAMERA_PRO_LENS_TYPE_TELE:
                name = text == null ? getResources().getString(R.string.tele_lens_text) : isSelected()
                        ? getFormattedFocalLength(text) : text;
                mPrefixName = R.string.tele_lens_prefix;
                break;

            case BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE:
                name = text == null ? getResources().getString(R.string.second_tele_lens_text) : isSelected()
                        ? getFormattedFocalLength(text) : text;
                mPrefixName = R.string.second_tele_lens_prefix;
                break;
            default:
                name = text == null ? getResources().getString(R.string.wide_lens_text) : isSelected()
                        ? getFormattedFocalLength(text) : text;
                mPrefixName = R.string.wide_lens_prefix;
        }
        mViewBinding.nameText.setText(name);
        // Recorded so the shrink listener knows whether to reformat the restored label.
        mIsFocalLengthText = text != null;
        if (text != null) {
            // The style is applied only for focal-length text; null text leaves the current
            // appearance in place.
            mViewBinding.nameText.setTextAppearance(R.style.ZoomLensDigitalStyle);
        }
    }

    private void setViewScale(final View view, final float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    private void showBackground(boolean animation) {
        updateBackground();
        mViewBinding.iconView.animate().withLayer().alpha(1f);
        // Sets scaleY to match scaleX, so growth starts evenly on both axes, from 0 after a
        // completed hide.
        setViewScale(mViewBinding.iconView, mViewBinding.iconView.getScaleX());
        mViewBinding.iconView.setVisibility(View.VISIBLE);
        // With animation off the duration is 0 and the icon jumps to full size.
        mViewBinding.iconView.animate().withLayer().scaleX(1).scaleY(1)
                .setDuration(animation ? getResources().getInteger(
                        R.integer.zoom_button_scale_fadeout_in_duration) : 0)
                .setInterpolator(new CustomPath(0.20f, 0.20f, 0.00f, 1.2f));
    }
}
