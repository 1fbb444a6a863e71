/*
 * Shows a zoom step in the floating zoom bar as a number. Two text views hold it: label, inside
 * the buttons group, gives the selected look over a round icon, and valueLabel gives the plain
 * unselected look. setSelected cross-fades between them and grows or shrinks the icon. setText
 * turns a zoom in thousandths into the shown string and sizes it by digit count, while initialize
 * sets the end state of a selection directly, without animation. The zoom category saved in
 * initialize changes the button size and a margin used for values below 1x.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget;

import app.camera.data.IntTriple;

import app.databinding.FloatZoomLensTextButtonBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.ViewPropertyAnimatorHelper;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;

import java.util.Locale;

public class FloatZoomLensTextButton extends FloatZoomLensButton {
    private FloatZoomLensTextButtonBinding mViewBinding;
    /**
     * Saved by initialize. LENS changes the panel size and the valueLabel end margin.
     */
    private ZoomManager.ZoomCategory mZoomCategory;

    public FloatZoomLensTextButton(Context context) {
        super(context);
    }

    public FloatZoomLensTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatZoomLensTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void changeSelectedTextViewFontSize(TextView views, String str) {
        // Font size depends on the number of digits shown
        final String replace = str.replace(".", "");
        if (FoldUtil.isDeviceTypeFold()) {
            if (getScrollOrientation() == 1) {
                if (replace.length() == 1) {
                    views.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131170412));
                } else if (replace.length() == 2) {
                    views.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131170416));
                } else {
                    views.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131170414));
                }
            } else if (replace.length() == 1) {
                views.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131170411));
            } else if (replace.length() == 2) {
                views.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131170415));
            } else {
                views.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131170413));
            }
        } else {
            if (replace.length() == 1) {
                views.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131167717));
            } else if (replace.length() == 2) {
                views.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131167722));
            } else {
                views.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131167721));
            }
        }
    }

    private void changeTextViewDefaultFontSize(TextView textView) {
        // The unselected valueLabel always uses one fixed size, the same one the selected label
        // gets for three or more digits on non-fold devices.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131167721));
    }

    private void hideBackground(boolean showAnimation) {
        // Cancelled first so a grow still in progress cannot finish at full size after this shrink
        // has begun.
        mViewBinding.icon.animate().cancel();
        setViewScale(mViewBinding.icon, mViewBinding.icon.getScaleX());
        mViewBinding.icon.setVisibility(VISIBLE);
        mViewBinding.icon.animate().withLayer().alpha(0f)
                .setDuration(showAnimation ? getResources().getInteger(2131427456) : 0)
                .setInterpolator(new LinearInterpolator());
        // The icon turns invisible only when the shrink ends, so it stays drawn while it fades.
        mViewBinding.icon.animate()
                .withLayer().scaleX(0f)
                .scaleY(0f)
                .setDuration(showAnimation ? getResources().getInteger(2131427457) : 0)
                .setInterpolator(new CustomPath(0.22f, 0.25f, 0f, 1f))
                .withEndAction(() -> mViewBinding.icon.setVisibility(INVISIBLE));
    }

    /**
     * Sets the end state of a selection change at once. True shows the icon at full size and the
     * buttons group; false hides both and shows valueLabel.
     */
    private void initializeChildView(boolean display) {
        mViewBinding.icon.setAlpha(display ? 1f : 0f);
        setViewScale(mViewBinding.icon, display ? 1f : 0f);
        mViewBinding.icon.setVisibility(display ? VISIBLE : INVISIBLE);
        mViewBinding.buttons.setVisibility(display ? VISIBLE : INVISIBLE);
        mViewBinding.valueLabel.setVisibility(!display ? VISIBLE : INVISIBLE);
    }

    private void setViewScale(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    private void showBackground(boolean showAnimation) {
        // Alpha is set straight to 1 because a hide may have faded it out; only the scale
        // animates.
        mViewBinding.icon.animate().cancel();
        mViewBinding.icon.setAlpha(1f);
        // scaleY is matched to scaleX so the grow starts from an even size.
        setViewScale(mViewBinding.icon, mViewBinding.icon.getScaleX());
        mViewBinding.icon.setVisibility(VISIBLE);
        mViewBinding.icon
                .animate()
                .withLayer()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(showAnimation ? getResources().getInteger(2131427459) : 0)
                .setInterpolator(new CustomPath(0.2f, 0.2f, 0f, 1.2f));
    }

    private void showFocusText() {
        // Starts from transparent so the group fades in over the duration resource.
        mViewBinding.buttons.setAlpha(0f);
        mViewBinding.buttons.setVisibility(VISIBLE);
        mViewBinding.buttons
                .animate().withLayer()
                .setDuration(getResources().getInteger(2131427460))
                .setInterpolator(new LinearInterpolator())
                .alpha(1f);
    }

    private void showNormalText() {
        mViewBinding.valueLabel.setAlpha(0f);
        mViewBinding.valueLabel.setVisibility(VISIBLE);
        mViewBinding.valueLabel
                .animate().withLayer()
                .setDuration(getResources().getInteger(2131427460))
                .setInterpolator(new LinearInterpolator())
                .alpha(1f);
    }

    @Override
    public int getDrawableResourceId() {
        return 0;
    }

    @Override
    public void initialize(CommandId commandId, int zoom, ZoomManager.ZoomCategory zoomCategory, IntTriple intTriple, boolean isItemSelected, boolean isDarkMode) {
        // Saved before the base initialize, so that setText below and any override reached from
        // the base call see the new category.
        this.mZoomCategory = zoomCategory;
        super.initialize(commandId, zoom, zoomCategory, intTriple, isItemSelected, isDarkMode);
        // The base setSelected changes the state without the override's show and hide animations.
        // initializeChildView then applies the final look.
        super.setSelected(isItemSelected);
        this.mIsDarkMode = isDarkMode;
        if (isItemSelected) {
            // A selected button shows the third value of the triple unless that value is -1;
            // otherwise it shows the zoom passed in.
            int third = intTriple.third;
            setText(third != -1 ? third : zoom);
        } else {
            setText(zoom);
        }
        initializeChildView(isItemSelected);
    }

    @Override
    public void rotateView(int orientation, boolean animate) {
        // Both text views rotate. The panel and the icon keep their angle.
        rotateView(mViewBinding.buttons, orientation, animate);
        rotateView(mViewBinding.valueLabel, orientation, animate);
    }

    @Override
    public void setBackground(Drawable drawable) {
        // The background goes to the inner panel, not to this view.
        mViewBinding.panel.setBackground(drawable);
    }

    @Override
    public void setSelected(boolean selected, boolean showBackground) {
        // Returns when the state is unchanged, so repeat calls do not restart the animations.
        if (!(isSelected() ^ selected)) {
            return;
        }
        super.setSelected(selected);
        if (selected) {
            // Selecting grows the icon and fades in the label group, while valueLabel hides at
            // once instead of fading.
            showBackground(showBackground);
            showFocusText();
            mViewBinding.valueLabel.setVisibility(INVISIBLE);
        } else {
            hideBackground(showBackground);
            showNormalText();
            mViewBinding.buttons.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        setSelected(selected, true);
    }

    public void setText(int userZoom) {
        // Truncate the zoom value to one decimal place
        float zoomLevel = (userZoom / 100) * 100 / 1000.0f;
        String format;
        // Below 1x, 500 gives label "0.5" and valueLabel ".5". Locale.UK keeps the decimal mark a
        // dot on every device.
        if (zoomLevel < 1.0f) {
            format = String.format(Locale.UK, "0.%d", (int) (10.0f * zoomLevel));
            changeSelectedTextViewFontSize(mViewBinding.label, format);
            mViewBinding.label.setText(format);
            format = String.format(Locale.UK, ".%d", (int) (10.0f * zoomLevel));
            changeTextViewDefaultFontSize(mViewBinding.valueLabel);
            mViewBinding.valueLabel.setText(format);
            // For LENS buttons, the short ".5" form gets an end margin taken from a dimension
            // resource.
            if (mZoomCategory == ZoomManager.ZoomCategory.LENS) {
                ((RelativeLayout.LayoutParams) mViewBinding.valueLabel.getLayoutParams()).setMarginEnd((int) getResources().getDimension(2131167716));
            }
        } else {
            // Whole values drop the decimal: 3050 has remainder 50 and shows "3", while 2350 has
            // remainder 350 and shows "2.3".
            if (userZoom % 1000 < 100) {
                format = String.format(Locale.UK, "%d", (int) zoomLevel);
            } else {
                format = String.format(Locale.UK, "%.1f", zoomLevel);
            }
            changeSelectedTextViewFontSize(mViewBinding.label, format);
            mViewBinding.label.setText(format);
            changeTextViewDefaultFontSize(mViewBinding.valueLabel);
            mViewBinding.valueLabel.setText(format);
            // The margin goes back to 0, so a button that once showed a value below 1x does not
            // keep it.
            if (mZoomCategory == ZoomManager.ZoomCategory.LENS) {
                ((RelativeLayout.LayoutParams) mViewBinding.valueLabel.getLayoutParams()).setMarginEnd(0);
            }
        }
    }

    @Override
    public void setViewBinding(ViewDataBinding viewBinding) {
        this.mViewBinding = (FloatZoomLensTextButtonBinding) viewBinding;
    }

    @Override
    public void startBounceAnimation() {
        // Cancels and resets to full scale, so every bounce starts from the same size.
        mViewBinding.icon.animate().cancel();
        setViewScale(mViewBinding.icon, 1f);
        ViewPropertyAnimatorHelper.startDefaultBounceAnimation(getContext(), mViewBinding.icon);
    }

    @Override
    public void updateBackground() {
    }

    @Override
    public void updateLensButtonSize() {
        // The side length depends on category and scroll orientation. LENS buttons use the same
        // pair of sizes as the image button.
        final int width = mZoomCategory == ZoomManager.ZoomCategory.LENS ?
                getResources().getDimensionPixelSize(getScrollOrientation() == 1
                        ? 2131170405
                        : 2131170404) :
                getResources().getDimensionPixelSize(getScrollOrientation() == 1
                        ? 2131170398
                        : 2131170397);

        final ViewGroup.LayoutParams layoutParams = mViewBinding.panel.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        mViewBinding.panel.setLayoutParams(layoutParams);
        mViewBinding.panel.requestLayout();
    }
}
