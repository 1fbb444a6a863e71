/*
 * Draws one zoom lens shortcut button whose label shows a magnification derived from an integer
 * zoom value. Selecting it grows and fades in a background icon, shows the label layout and hides
 * the subtitle. Deselecting shrinks and fades the icon and shows the subtitle instead. All child
 * views come from mViewBinding, so setViewBinding must run before initialize, setText, setSelected
 * or any other method that touches them. Text sizes and icon widths come from two resource arrays
 * indexed by label length.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import app.databinding.FloatZoomShortcutBindingBase;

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

public class FloatZoomLensShortcutButton extends RelativeLayout {

    /**
     * Replaced on each showText call after the old animation is cancelled, so only the latest text
     * animation runs.
     */
    private AnimatorSet mTextShowAnimator = new AnimatorSet();
    /**
     * Entry i holds the dimension resource id for a label of i+1 characters. Field initializers
     * run after the RelativeLayout constructor, so getResources() is already available here.
     */
    private final Integer[] mTextSizeArray = typedArrayToIntegerArray(R.array.keyscreen_zoom_text_sizes);
    /**
     * Read at the same index as mTextSizeArray, to set the second icon's width.
     */
    private final Integer[] mResourceSizeArray = typedArrayToIntegerArray(R.array.keyscreen_zoom_text_icon_sizes);

    private int mZoomValue;
    private boolean mIsDarkMode;
    private FloatZoomShortcutBindingBase mViewBinding;

    public FloatZoomLensShortcutButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The framework's single-argument form always animates.
     */
    @Override
    public void setSelected(boolean selected) {
        setSelected(selected, true);
    }

    public void setSelected(boolean selected, boolean isChangeLens) {
        // Returning early keeps a repeated call from restarting the show or hide animations.
        if (isSelected() == selected) {
            return;
        }
        // Must come before showBackground, which reads isSelected(); from this path it is true, so
        // the icon starts at scale 0 rather than 1.21.
        super.setSelected(selected);

        if (selected) {
            setViewScale(mViewBinding.icon, 0);
            showBackground(isChangeLens);
            // With alphaOnly true, showText scales the layout up from 0 while it fades in.
            showText(mViewBinding.layout, true);
            mViewBinding.subtitle.setVisibility(INVISIBLE);

        } else {
            hideBackground(isChangeLens);
            // With alphaOnly false, the subtitle keeps scale 1 and only fades in.
            showText(mViewBinding.subtitle, false);
            mViewBinding.layout.setVisibility(INVISIBLE);
        }
    }

    private void changeSelectedTextViewFontSize(TextView text, String content) {
        // A label longer than the array has no matching size. For example, "0.5" has length 3 and
        // uses entry 2.
        if (content.length() > mTextSizeArray.length) {
            throw new IllegalArgumentException("Invalid string length : " + content + ", " + content.length());
        }

        text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(mTextSizeArray[content.length() - 1]));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewBinding.secondIcon.getLayoutParams();
        params.width = (int) getResources().getDimension(mResourceSizeArray[content.length() - 1]);
        mViewBinding.secondIcon.setLayoutParams(params);
    }

    private void changeTextViewDefaultFontSize(TextView text) {
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.keyscreen_zoom_text_size));
    }

    private void hideBackground(boolean showAnimation) {
        // Cancelling first stops a running show animation before the hide starts.
        mViewBinding.icon.animate().cancel();

        // When showAnimation is false the duration is 0, so the icon jumps straight to its end
        // state.
        mViewBinding.icon.animate()
                .withLayer()
                .alpha(0.0f)
                .setDuration(showAnimation ? getResources().getInteger(R.integer.anim_hide_icon_alpha) : 0)
                .setInterpolator(new LinearInterpolator());

        mViewBinding.icon.animate()
                .withLayer()
                .scaleX(0.0f)
                .scaleY(0.0f)
                .setDuration(showAnimation ? getResources().getInteger(R.integer.anim_hide_icon_size) : 0)
                .setInterpolator(new CustomPath(0.22f, 0.25f, 0f, 1f))
                .withEndAction(new FloatZoomRunnable(13, this));
    }

    /**
     * Static, so it takes the button explicitly; it sets the shrunken icon to INVISIBLE.
     */
    static void endHideBackground(FloatZoomLensShortcutButton button) {
        button.mViewBinding.icon.setVisibility(View.INVISIBLE);
    }

    private void setViewScale(View view, float value) {
        view.setScaleX(value);
        view.setScaleY(value);
    }

    private void showBackground(boolean showAnimation) {
        updateBackground();
        float startSize = (isSelected()) ? 0.0f : 1.21f;

        setViewScale(mViewBinding.icon, startSize);
        mViewBinding.icon.animate().cancel();

        // Restores the alpha and visibility that hideBackground left at 0 and INVISIBLE.
        mViewBinding.icon.setAlpha(1.0f);
        mViewBinding.icon.setVisibility(View.VISIBLE);
        mViewBinding.icon.animate()
                .withLayer()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(showAnimation ? getResources().getInteger(R.integer.anim_show_icon_size) : 0)
                .setInterpolator(new CustomPath(0.2f, 0.2f, 0f, 1.2f));
    }

    private void showText(View view, boolean alphaOnly) {
        mTextShowAnimator.cancel();
        mTextShowAnimator = new AnimatorSet();
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);

        // True gives a scale from 0 to 1 plus the fade; false keeps the scale at 1, so only alpha
        // animates.
        float scale = alphaOnly ? 0.0f : 1.0f;
        mTextShowAnimator.play(AnimationUtil.getScaleAnimator(view, scale, 1.0f,
                        getResources().getInteger(R.integer.anim_show_text_size),
                        new CustomPath(0.2f, 0.2f, 0f, 1.2f)))
                .with(AnimationUtil.getAlphaAnimator(view, 0.0f, 1.0f, getResources().getInteger(R.integer.anim_show_text_alpha)));
        mTextShowAnimator.start();
    }

    private Integer[] typedArrayToIntegerArray(int tyedArrayResourceId) {
        try (TypedArray arr = getResources().obtainTypedArray(tyedArrayResourceId)) {

            Integer[] array = new Integer[arr.length()];
            for (int i = 0; i < array.length; i++) {
                // Entries that are not resources become -1.
                array[i] = arr.getResourceId(i, -1);
            }

            return array;
        }
    }

    private void updateBackground() {
        Drawable background;

        // Dark mode takes priority over reduce transparency, which takes priority over the default
        // background.
        if (mIsDarkMode) {
            background = AppCompatResources.getDrawable(getContext(), R.drawable.view_shutter_bg_color_inverse);
        } else if (Util.isReduceTransparencyOn(getContext())) {
            background = AppCompatResources.getDrawable(getContext(), R.drawable.keyscreen_zoom_shortcut_icon_bg_high_contrast);
        } else {
            background = AppCompatResources.getDrawable(getContext(), R.drawable.keyscreen_zoom_shortcut_icon_bg);
        }

        mViewBinding.icon.setBackground(background);
    }

    /**
     * Returns the value given to initialize, not the truncated value setText displays; setText
     * does not update this field.
     */
    public int getZoomValue() {
        return mZoomValue;
    }

    public void initialize(int zoomValue, boolean darkMode) {
        mZoomValue = zoomValue;
        mIsDarkMode = darkMode;
        setText(zoomValue);
        updateBackground();
    }

    @Override
    public void setBackground(Drawable background) {
        // override original setBackground: the background is applied to the binding root view
        mViewBinding.root.setBackground(background);
    }

    public void setDarkMode(boolean darkMode) {
        mIsDarkMode = darkMode;
        updateBackground();
    }

    public void setText(int zoomValue) {
        // Integer division drops the last two digits, so 2345 becomes 2300.
        zoomValue = zoomValue / 100 * 100;

        // A value of 1000 means 1x, so 2300 gives 2.3 and 500 gives 0.5.
        float zoomMagnificationValue = (float) zoomValue / 1000;
        if (zoomMagnificationValue < 1) {
            // Below 1x, 500 gives the label "0.5" and the subtitle ".5" without the leading zero.
            // Locale.UK keeps '.' as the decimal separator.
            String string = String.format(Locale.UK, "0.%d", (int) (zoomMagnificationValue * 10));
            changeSelectedTextViewFontSize(mViewBinding.label, string);
            mViewBinding.label.setText(string);
            string = String.format(Locale.UK, ".%d", (int) (zoomMagnificationValue * 10));
            changeTextViewDefaultFontSize(mViewBinding.subtitle);
            mViewBinding.subtitle.setText(string);

        } else {
            String string;
            // After truncation the remainder is below 100 only when it is 0, so 3000 shows "3"
            // while 2300 shows "2.3".
            if ((zoomValue % 1000) < 100) {
                string = String.format(Locale.UK, "%d", (int) zoomMagnificationValue);
            } else {
                string = String.format(Locale.UK, "%.1f", zoomMagnificationValue);
            }
            changeSelectedTextViewFontSize(mViewBinding.label, string);
            mViewBinding.label.setText(string);
            changeTextViewDefaultFontSize(mViewBinding.subtitle);
            mViewBinding.subtitle.setText(string);
        }
    }

    public void setViewBinding(ViewDataBinding viewDataBinding) {
        mViewBinding = (FloatZoomShortcutBindingBase) viewDataBinding;
    }

    public void startBounceAnimation() {
        // Stopping any show or hide animation and resetting the scale to 1 lets the bounce start
        // from full size.
        mViewBinding.icon.animate().cancel();
        setViewScale(mViewBinding.icon, 1.0f);

        ViewPropertyAnimatorHelper.startDefaultBounceAnimation(getContext(), mViewBinding.icon);
    }

    public void updateContentDescription() {
        // Built from the current label text, so it must be called after setText to describe the
        // new value.
        setContentDescription(
                getResources().getString(R.string.zoom) + " "
                        + mViewBinding.label.getText()
                        + ", "
                        + getResources().getString(R.string.button)
        );
    }
}
