/*
 * Drives a zoom-lens button that shows a zoom value as text and animates between a selected look
 * and an unselected one. The caller attaches the binding with setViewBinding, then calls
 * initialize to store the category, fill the labels and place the child views without animation.
 * After that, setSelected toggles the state: it grows or shrinks the icon behind the text and
 * cross-fades between the large title pane and the small caption. setText turns an integer zoom
 * value into both labels and picks each label's font size.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget;

import app.camera.data.IntTriple;

import app.databinding.ZoomLensTextBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider.DispatchRunnable;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.ViewPropertyAnimatorHelper;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;

import java.util.Locale;

public class ZoomLensTextButton extends ZoomLensButton {
    private ZoomLensTextBinding mViewBinding;
    private ZoomManager.ZoomCategory mZoomCategory;

    public ZoomLensTextButton(Context context) {
        super(context);
    }

    public ZoomLensTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomLensTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        setSelected(selected, true);
    }

    @Override
    public void setSelected(boolean selected, boolean withAnimation) {
        // Returning early on an unchanged state keeps a repeated call from restarting the fades
        // and scales below.
        if (isSelected() == selected) {
            return;
        }

        super.setSelected(selected);
        if (selected) {
            showBackground(withAnimation);
            showFocusText();
            // Selecting hides the caption at once while the title pane fades in; deselecting below
            // does the reverse, hiding the title pane at once while the caption fades in.
            mViewBinding.caption.setVisibility(View.INVISIBLE);
        } else {
            hideBackground(withAnimation);
            showNormalText();
            mViewBinding.buttons.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Picks the title size from the number of digits once the decimal point is removed, so "3"
     * gives 1 (small), "2.3" or "0.5" gives 2 (large) and "10.5" gives 3 (middle). Foldable
     * devices use their own sizes, split further by the scroll orientation.
     */
    private void changeSelectedTextViewFontSize(TextView textView, String text) {
        String temp = text.replace(".", "");

        if (FoldUtil.isDeviceTypeFold()) {
            if (getScrollOrientation() == LinearLayout.VERTICAL) {
                if (temp.length() == 1) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zoom_scale_button_small_title_font_size_fold));
                } else if (temp.length() == 2) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zoom_scale_button_large_title_font_size_fold));
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zoom_scale_button_middle_title_font_size_fold));
                }
            } else {
                if (temp.length() == 1) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zoom_scale_button_small_side_title_font_size_fold));
                } else if (temp.length() == 2) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zoom_scale_button_large_side_title_font_size_fold));
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zoom_scale_button_middle_side_title_font_size_fold));
                }
            }
        } else {
            if (temp.length() == 1) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zoom_scale_button_small_title_font_size));
            } else if (temp.length() == 2) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zoom_scale_button_large_title_font_size));
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zoom_scale_button_middle_title_font_size));
            }
        }
    }

    /**
     * The caption always uses the middle size, whatever the text length.
     */
    private void changeTextViewDefaultFontSize(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zoom_scale_button_middle_title_font_size));
    }

    /**
     * Left empty: this button's look comes from the icon animations and from setBackground on the
     * container.
     */
    @Override
    public void updateBackground() {
    }

    private void hideBackground(boolean withAnimation) {
        // Cancelling first stops a running show animation; pinning both axes to the current X
        // scale lets the shrink start from where that animation stopped.
        mViewBinding.icon.animate().cancel();
        setViewScale(mViewBinding.icon, mViewBinding.icon.getScaleX());
        mViewBinding.icon.setVisibility(View.VISIBLE);
        // Fades and shrinks the icon toward 0. Durations are 0 when withAnimation is false, and
        // the end action hides the icon once the animation finishes.
        mViewBinding.icon.animate()
                .withLayer()
                .alpha(0f)
                .setDuration(withAnimation ? getResources().getInteger(R.integer.zoom_hide_button_background_alpha_duration) : 0)
                .setInterpolator(new LinearInterpolator());
        mViewBinding.icon.animate()
                .withLayer()
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(withAnimation ? getResources().getInteger(R.integer.zoom_hide_button_background_scale_duration) : 0)
                .setInterpolator(new CustomPath(0.22f, 0.25f, 0, 1))
                .withEndAction(new DispatchRunnable(this, 9));
    }

    // Invoked by the end action of the hide animation.
    public static void hideBackgroundAction(ZoomLensTextButton lensButton) {
        lensButton.hideIcon();
    }

    private void initializeChildView(boolean isSelected) {
        // Sets the final state of each child directly with no animation, matching what setSelected
        // would leave behind: icon at full size and the title pane shown when selected, icon at
        // zero and the caption shown otherwise.
        mViewBinding.icon.setAlpha(isSelected ? 1f : 0f);
        setViewScale(mViewBinding.icon, isSelected ? 1f : 0f);
        mViewBinding.icon.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        mViewBinding.buttons.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        mViewBinding.caption.setVisibility(isSelected ? View.INVISIBLE : View.VISIBLE);
    }

    private void hideIcon() {
        mViewBinding.icon.setVisibility(View.INVISIBLE);
    }

    /**
     * Scales both axes equally so the icon stays round as it grows or shrinks.
     */
    private void setViewScale(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    @Override
    public void setBackground(Drawable drawable) {
        mViewBinding.container.setBackground(drawable);
    }

    private void showBackground(boolean withAnimation) {
        mViewBinding.icon.animate().cancel();
        // Alpha jumps straight to 1 so only the scale animates here; hideBackground is what fades
        // alpha back down.
        mViewBinding.icon.setAlpha(1f);
        setViewScale(mViewBinding.icon, mViewBinding.icon.getScaleX());
        mViewBinding.icon.setVisibility(View.VISIBLE);
        mViewBinding.icon.animate()
                .withLayer()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(withAnimation ? getResources().getInteger(R.integer.zoom_show_button_background_scale_duration) : 0)
                .setInterpolator(new CustomPath(0.2f, 0.2f, 0, 1.2f));
    }

    private void showFocusText() {
        // Starting from alpha 0 makes the pane fade in each time, even if an earlier fade was cut
        // short.
        mViewBinding.buttons.setAlpha(0f);
        mViewBinding.buttons.setVisibility(View.VISIBLE);
        mViewBinding.buttons.animate()
                .withLayer()
                .setDuration(getResources().getInteger(R.integer.zoom_show_button_pane_alpha_duration))
                .setInterpolator(new LinearInterpolator())
                .alpha(1f);
    }

    private void showNormalText() {
        mViewBinding.caption.setAlpha(0f);
        mViewBinding.caption.setVisibility(View.VISIBLE);
        mViewBinding.caption.animate()
                .withLayer()
                .setDuration(getResources().getInteger(R.integer.zoom_show_button_pane_alpha_duration))
                .setInterpolator(new LinearInterpolator())
                .alpha(1f);
    }

    @Override
    public void startBounceAnimation() {
        // The running animation is cancelled and the scale reset to 1 so the bounce always starts
        // from the icon's full size.
        mViewBinding.icon.animate().cancel();
        setViewScale(mViewBinding.icon, 1f);
        ViewPropertyAnimatorHelper.startDefaultBounceAnimation(getContext(), mViewBinding.icon);
    }

    @Override
    public void initialize(CommandId commandId, int defaultValue, ZoomManager.ZoomCategory zoomCategory, IntTriple intTriple, boolean isSelected, boolean isDarkMode) {
        // The category is stored first because setText reads it below to set the caption margin.
        mZoomCategory = zoomCategory;
        super.initialize(commandId, defaultValue, zoomCategory, intTriple, isSelected, isDarkMode);

        // Calls the parent's setSelected rather than this class's animated version;
        // initializeChildView then sets the child views' state directly.
        super.setSelected(isSelected);
        mIsDarkMode = isDarkMode;
        if (isSelected) {
            // A second value of -1 in the triple means no stored value, so the default is shown
            // instead.
            int value = intTriple.second;
            if (value == -1) {
                value = defaultValue;
            }
            setText(value);
        } else {
            setText(defaultValue);
        }
        initializeChildView(isSelected);
    }

    /**
     * 0 means there is no drawable resource; this button draws text rather than an image.
     */
    @Override
    public int getDrawableResourceId() {
        return 0;
    }

    @Override
    public void rotateView(int rotationDegrees, boolean animated) {
        // Only the two text panes rotate; the container and the icon behind them keep their
        // orientation.
        rotateView(mViewBinding.buttons, rotationDegrees, animated);
        rotateView(mViewBinding.caption, rotationDegrees, animated);
    }

    @Override
    public void setViewBinding(ViewDataBinding viewBinding) {
        mViewBinding = (ZoomLensTextBinding) viewBinding;
    }

    public void setText(int intZoomValue) {
        // Integer division drops everything below hundreds, so 2350 becomes 2300 and is shown as
        // zoom 2.3.
        int value = intZoomValue / 100 * 100;

        float data = value / 1000f;
        // Values under 1x show "0.5" as the title and ".5" as the caption; for LENS buttons the
        // caption also gets an end margin, which the branch below resets to 0.
        if (data < 1f) {
            String resSmall = String.format(Locale.UK, "0.%d", (int) (data * 10));
            changeSelectedTextViewFontSize(mViewBinding.title, resSmall);
            mViewBinding.title.setText(resSmall);

            String resLarge = String.format(Locale.UK, ".%d", (int) (data * 10));
            changeTextViewDefaultFontSize(mViewBinding.caption);
            mViewBinding.caption.setText(resLarge);
            if (mZoomCategory == ZoomManager.ZoomCategory.LENS) {
                ((RelativeLayout.LayoutParams) mViewBinding.caption.getLayoutParams()).setMarginEnd((int) getResources().getDimension(R.dimen.zoom_lens_caption_margin_end));
            }
        } else {
            String res;
            // Whole zooms drop the decimal: 3000 leaves a remainder of 0 and prints "3", while
            // 2300 leaves 300 and prints "2.3". Locale.UK keeps the separator a period on every
            // device.
            if ((value % 1000) < 100) {
                res = String.format(Locale.UK, "%d", (int) data);
            } else {
                res = String.format(Locale.UK, "%.1f", data);
            }
            changeSelectedTextViewFontSize(mViewBinding.title, res);
            mViewBinding.title.setText(res);

            changeTextViewDefaultFontSize(mViewBinding.caption);
            mViewBinding.caption.setText(res);
            if (mZoomCategory == ZoomManager.ZoomCategory.LENS) {
                ((RelativeLayout.LayoutParams) mViewBinding.caption.getLayoutParams()).setMarginEnd(0);
            }
        }
    }

    @Override
    public void updateLensButtonSize() {
        // The container is sized as a square, with the side chosen by zoom category and by whether
        // the list scrolls vertically.
        int parentLayoutSize;
        if (mZoomCategory == ZoomManager.ZoomCategory.LENS) {
            parentLayoutSize = getResources().getDimensionPixelSize(getScrollOrientation() == LinearLayout.VERTICAL ? R.dimen.zoom_lens_scale_button_size_portrait : R.dimen.zoom_lens_scale_button_size_landscape);
        } else {
            parentLayoutSize = getResources().getDimensionPixelSize(getScrollOrientation() == LinearLayout.VERTICAL ? R.dimen.zoom_scale_button_size_portrait : R.dimen.zoom_scale_button_size_landscape);
        }

        ViewGroup.LayoutParams containerParams = mViewBinding.container.getLayoutParams();
        containerParams.width = parentLayoutSize;
        containerParams.height = parentLayoutSize;

        // requestLayout makes the parent measure the container again at its new size.
        mViewBinding.container.setLayoutParams(containerParams);
        mViewBinding.container.requestLayout();
    }
}
