/*
 * Renders one zoom value as a shortcut button. setText formats the value as a short label and
 * sizes it by character count, and setSelected animates between a selected look (scaled background
 * plus the button row) and an unselected look (only the subtitle text). The view binding must be
 * supplied through setViewBinding before any method that touches child views. initialize then
 * stores the value and dark mode and draws the text and background. Running background and text
 * animations are cancelled before each restart, so a new state change replaces one still in
 * progress.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom;

import app.databinding.ZoomShortcutItemBinding;


import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.ViewPropertyAnimatorHelper;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;

import java.util.Locale;

/**
 * The type Zoom lens shortcut button.
 */
public class ZoomLensShortcutButton extends RelativeLayout {
    /**
     * Dimension resource ids for the label text size, indexed by label length minus one;
     * mResourceSizeArray holds icon widths indexed the same way.
     */
    private final Integer[] mTextSizeArray;
    private final Integer[] mResourceSizeArray;
    /**
     * Replaced on every showText call after the previous run is cancelled.
     */
    private AnimatorSet mTextShowAnimator;
    private boolean mIsDarkMode;
    private int mZoomValue;
    private ZoomShortcutItemBinding mViewBinding;

    /**
     * Instantiates a new Zoom lens shortcut button.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ZoomLensShortcutButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextShowAnimator = new AnimatorSet();
        mTextSizeArray = typedArrayToIntegerArray(R.array.zoom_lens_shortcut_text_size);
        mResourceSizeArray = typedArrayToIntegerArray(R.array.zoom_lens_shortcut_layout_size);
    }

    private void changeSelectedTextViewFontSize(TextView selectedView, String text) {
        // Labels must have between one and mTextSizeArray.length characters, and longer ones throw
        // here. Example: "0.5" has length 3, so index 2 of both arrays picks the text size and the
        // icon width.
        if (text.length() > mTextSizeArray.length) {
            throw new IllegalArgumentException(new StringBuilder("Invalid string length : ").append(text).append(", ").append(text.length()).toString());
        }

        selectedView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(mTextSizeArray[text.length() - 1]));

        LinearLayout.LayoutParams textLayoutParams =
                (LinearLayout.LayoutParams) mViewBinding.iconView.getLayoutParams();

        // The icon view width follows the label length, so longer labels get a wider slot.
        textLayoutParams.width =
                (int) getResources().getDimension(mResourceSizeArray[text.length() - 1]);
        mViewBinding.iconView.setLayoutParams(textLayoutParams);
    }

    private void changeTextViewDefaultFontSize(TextView non) {
        non.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.zoom_lens_shortcut_text_size));
    }

    @Override
    public void setBackground(Drawable background) {
        mViewBinding.rootLayout.setBackground(background);
    }

    /**
     * Gets the zoom value.
     *
     * @return the zoom value
     */
    public int getZoomValue() {
        return mZoomValue;
    }

    /**
     * Sets the selected.
     *
     * @param selected the selected
     */
    @Override
    public void setSelected(boolean selected) {
        setSelected(selected, true);
    }

    /**
     * Update current zoom button selected state
     *
     * @param selected         if true selected, otherwise unselected
     * @param isWithAnimations if true use animation, otherwise not
     */
    public void setSelected(boolean selected, boolean isWithAnimations) {
        // Returning when the state is unchanged keeps repeated calls from restarting the
        // animations.
        if (isSelected() == selected) {
            return;
        }

        // The state is updated before the helpers run, so showBackground sees isSelected() as
        // true.
        super.setSelected(selected);
        if (selected) {
            setViewScale(mViewBinding.thumbnailView, 0);
            showBackground(isWithAnimations);
            showText(mViewBinding.buttonRow, true);
            mViewBinding.subtitleText.setVisibility(INVISIBLE);
        } else {
            hideBackground(isWithAnimations);
            // When deselected, the subtitle only fades in at full scale while the button row is
            // hidden at once.
            showText(mViewBinding.subtitleText, false);
            mViewBinding.buttonRow.setVisibility(INVISIBLE);
        }
    }

    /**
     * Hide selected background as scale action.
     *
     * @param isWithAnimations if true use animation, otherwise not
     */
    private void hideBackground(boolean isWithAnimations) {
        // Cancelling first drops any running show or bounce animation, so the hide starts from the
        // current alpha and scale.
        mViewBinding.thumbnailView.animate().cancel();
        mViewBinding.thumbnailView.animate()
                .withLayer()
                .alpha(0)
                .setDuration(isWithAnimations ? getResources().getInteger(2131427456) : 0)
                .setInterpolator(new LinearInterpolator());
        // Durations come from integer resources; without animation they are 0, so the background
        // disappears at once and the end action still runs.
        mViewBinding.thumbnailView.animate()
                .withLayer()
                .scaleX(0)
                .scaleY(0)
                .setDuration(isWithAnimations ? getResources().getInteger(2131427457) : 0)
                .setInterpolator(new CustomPath(0.22f, 0.25f, 0.f, 1.f))
                .withEndAction(this::onHideBackgroundEnd);
    }

    private void onHideBackgroundEnd() {
        // The view is hidden once the scale reaches zero, so it no longer draws until
        // showBackground makes it visible again.
        mViewBinding.thumbnailView.setVisibility(View.INVISIBLE);
    }

    private void setViewScale(final View target, float scale) {
        target.setScaleX(scale);
        target.setScaleY(scale);
    }

    /**
     * Show selected background as scale action.
     *
     * @param isWithAnimations if true use animation, otherwise not
     */
    private void showBackground(boolean isWithAnimations) {
        updateBackground();
        // Because setSelected updates state first, fromScale is 0 on that path; the 1.21 start
        // scale applies only when this runs while unselected, shrinking the background down to 1.
        float iconRatio = 1.21f;
        float fromScale = isSelected() ? 0f : iconRatio;
        setViewScale(mViewBinding.thumbnailView, fromScale);

        mViewBinding.thumbnailView.animate().cancel();
        // Alpha and visibility are reset after the cancel because an earlier hide leaves the view
        // transparent and INVISIBLE.
        mViewBinding.thumbnailView.setAlpha(1);
        mViewBinding.thumbnailView.setVisibility(View.VISIBLE);
        mViewBinding.thumbnailView.animate()
                .withLayer()
                .scaleX(1)
                .scaleY(1)
                .setDuration(isWithAnimations ? getResources().getInteger(2131427459) : 0)
                .setInterpolator(new CustomPath(0.2f, 0.2f, 0.f, 1.2f));
    }

    /**
     * Show text as scale and fade in action.
     *
     * @param textView to appear with animation
     * @param isFadeIn true if fade in scale action or false
     */
    private void showText(View textView, boolean isFadeIn) {
        // Cancelling first keeps an earlier text animation from finishing on top of this one; a
        // fresh AnimatorSet is built because play() adds to whatever the set already holds.
        mTextShowAnimator.cancel();
        mTextShowAnimator = new AnimatorSet();
        // Alpha is zeroed before the view becomes visible, so the text does not flash at full
        // opacity before the fade starts.
        textView.setAlpha(0.0f);
        textView.setVisibility(View.VISIBLE);
        // A fade-in also grows from zero scale; otherwise the text stays at scale 1 and only its
        // alpha changes.
        float fromScaleValue = isFadeIn ? 0.0f : 1.0f;
        mTextShowAnimator.play(AnimationUtil.getScaleAnimator(
                textView,
                fromScaleValue,
                1.0f,
                getResources().getInteger(R.integer.zoom_text_fade_in_time),
                new CustomPath(0.2f, 0.2f, 0.f, 1.2f))).
                with(AnimationUtil.getAlphaAnimator(textView,
                        0.0f,
                        1.0f,
                        getResources().getInteger(R.integer.zoom_text_scale_time)));
        mTextShowAnimator.start();
    }

    private Integer[] typedArrayToIntegerArray(int arrayId) {
        // Try-with-resources closes the TypedArray once the ids are copied; entries that are not
        // resource references become -1.
        try (TypedArray typedArray = getResources().obtainTypedArray(arrayId)) {
            final int size = typedArray.length();
            final Integer[] intArray = new Integer[size];
            for (int index = 0; index < size; index++) {
                intArray[index] = typedArray.getResourceId(index, -1);
            }
            return intArray;
        }
    }

    private void updateBackground() {
        // Dark mode takes precedence; otherwise the reduce-transparency setting chooses between
        // the two normal drawables.
        int drawableId = mIsDarkMode ? R.drawable.zoom_lens_shortcut_bg_dark :
                (Util.isReduceTransparencyOn(
                        this.getContext())) ? R.drawable.zoom_lens_shortcut_bg_normal_1 :
                        R.drawable.zoom_lens_shortcut_bg_normal;

        Drawable backgroundDrawable = AppCompatResources.getDrawable(getContext(), drawableId);
        mViewBinding.thumbnailView.setBackground(backgroundDrawable);
    }

    /**
     * Initializes the button with its zoom value and dark mode.
     *
     * @param zoomValue  the zoom value
     * @param isDarkMode the is dark mode
     */
    public void initialize(int zoomValue, boolean isDarkMode) {
        // Requires setViewBinding first, since setText and updateBackground write to the bound
        // views.
        mZoomValue = zoomValue;
        mIsDarkMode = isDarkMode;
        setText(zoomValue);
        updateBackground();
    }

    /**
     * Is dark mode is changed.
     *
     * @param isDarkMode the is dark mode
     */
    public void setDarkMode(boolean isDarkMode) {
        mIsDarkMode = isDarkMode;
        updateBackground();
    }

    /**
     * Set text
     *
     * @param setZoomValue to specified text
     */
    public void setText(final int setZoomValue) {
        String zoomText;
        // Integer division drops everything below hundreds before scaling by 1000: 2550 becomes
        // 2500 and then 2.5, and 550 becomes 0.5.
        float actualZoomValue = setZoomValue / 100 * 100 / 1000f;
        if (actualZoomValue < 1) {
            // Values under 1 keep one decimal digit: 0.5 gives 5, shown as "0.5" in the label and
            // ".5" in the subtitle; inputs under 100 give "0.0".
            int convertedValue = (int) (actualZoomValue * 10);
            zoomText = String.format(Locale.UK, "0.%d", convertedValue);
            changeSelectedTextViewFontSize(mViewBinding.labelText, zoomText);
            mViewBinding.labelText.setText(zoomText);
            zoomText = String.format(Locale.UK, ".%d", convertedValue);
            changeTextViewDefaultFontSize(mViewBinding.subtitleText);
            mViewBinding.subtitleText.setText(zoomText);

        } else {
            // The whole-number test uses the untruncated input: 3000 or 3050 leaves a remainder
            // under 100 and shows "3", while 2550 leaves 550 and shows "2.5".
            if ((setZoomValue % 1000) < 100) {
                zoomText = String.format(Locale.UK, "%d", (int) actualZoomValue);
            } else {
                // Locale.UK keeps the decimal separator a dot whatever the device locale.
                zoomText = String.format(Locale.UK, "%.1f", actualZoomValue);
            }
            changeSelectedTextViewFontSize(mViewBinding.labelText, zoomText);
            mViewBinding.labelText.setText(zoomText);
            changeTextViewDefaultFontSize(mViewBinding.subtitleText);
            mViewBinding.subtitleText.setText(zoomText);
        }
    }

    /**
     * Set the view binding of this button.
     *
     * @param binding the item binding of the zoom lens shortcut button
     */
    public void setViewBinding(ViewDataBinding binding) {
        // The cast fails unless the binding comes from the zoom shortcut item layout; the
        // adapter's ViewHolder calls this right after inflating.
        mViewBinding = (ZoomShortcutItemBinding) binding;
    }

    /**
     * Do Bounce Animation at the time this lens button is tapped
     */
    public void startBounceAnimation() {
        // Cancelling and resetting to scale 1 makes the bounce start from full size even if a show
        // or hide was still running.
        mViewBinding.thumbnailView.animate().cancel();
        setViewScale(mViewBinding.thumbnailView, 1.f);
        ViewPropertyAnimatorHelper.startDefaultBounceAnimation(getContext(),
                mViewBinding.thumbnailView);
    }

    /**
     * Update content description.
     */
    public void updateContentDescription() {
        // Reads the label's current text, so it reflects the last setText; the adapter calls this
        // after initialize.
        setContentDescription(getResources().getString(R.string.tts_zoom_lens_shortcut)
                + " "
                + mViewBinding.labelText.getText()
                + ", "
                + getResources().getString(R.string.sep_tts_button));
    }
}
