/*
 * Shows the current zoom ratio as a label with an icon, in either a slider style or a lens style,
 * and keeps it rotated about a fixed point as the screen orientation changes. The two change
 * methods record the layout type and style and restyle the inflated container, label and icon only
 * when one of them differs from what is stored. updateZoomText formats the ratio, sizes the view
 * and sets its spoken description. setRotation and a one-shot layout listener recompute
 * translation and pivot from mOrientation, and showZoomText fades and scales the view in.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget;

import app.databinding.StrokedLabelBaseBinding;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.TextUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;
import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

import java.util.Locale;

public class ZoomTextView extends LinearLayout {
    public static final int SLIDER_TYPE = 1;
    public static final int LENS_TYPE = 2;
    private StrokedLabelBaseBinding mViewBinding;
    private int mType = SLIDER_TYPE;
    private LayoutState.Type mLayoutType = null;
    private int mOrientation;
    private final int mScrollOrientation = 0;
    private boolean mIsProFlex = false;
    private boolean mIsProFlexHorizontalTop = false;

    public ZoomTextView(Context context, AttributeSet attr) {
        super(context, attr);
        initialize();
    }

    public ZoomTextView(Context context, AttributeSet attr, int style) {
        super(context, attr, style);
        initialize();
    }

    /**
     * Switches the background only when the container already has one; the lens style and both
     * slider styles set it to null, so for them this is a no-op. A position past the limit gets
     * one drawable; otherwise the drawable depends on the reduce-transparency setting.
     */
    public void setBackground(int limit, int position) {
        if (mViewBinding.container.getBackground() == null) {
            return;
        }
        if (position > limit) {
            mViewBinding.container.setBackground(getResources().getDrawable(2131232454, null));
        } else {
            int backgroundId = Util.isReduceTransparencyOn(getContext()) ? 2131232455 : 2131232456;
            mViewBinding.container.setBackground(getResources().getDrawable(backgroundId, null));
        }
    }

    /**
     * Same choice as the position overload, but keyed on whether the preview area contains this
     * view: inside it uses the transparency-dependent drawable, outside the fixed one.
     */
    public void setBackground(PreviewAreaInfo previewAreaInfo) {
        if (mViewBinding.container.getBackground() == null) {
            return;
        }
        if (previewAreaInfo.containsInArea(this)) {
            int backgroundId = Util.isReduceTransparencyOn(getContext()) ? 2131232455 : 2131232456;
            mViewBinding.container.setBackground(getResources().getDrawable(backgroundId, null));
        } else {
            mViewBinding.container.setBackground(getResources().getDrawable(2131232454, null));
        }
    }

    private void applyZoomTextStroke() {
        StrokedTextView zoomValue = findViewById(R.id.zoom_value);
        // With reduce transparency on, the stroke is plain black instead of the media-control
        // stroke color.
        if (Util.isReduceTransparencyOn(getContext())) {
            zoomValue.setStrokeColor(Color.BLACK);
        } else {
            zoomValue.setStrokeColor(getResources().getColor(R.color.stroke_color_for_media_control, null));
        }
    }

    /**
     * Horizontal shift for a quarter turn: with width 120, -90 gives 60, 90 gives -60, and every
     * other orientation gives 0.
     */
    private float getBottomPivotTranslateX(float width) {
        switch (mOrientation) {
            case -90: return width / 2;
            case 90: return width / -2;
        }
        return 0;
    }

    /**
     * Both quarter turns shift down by half the height, e.g. 20 for height 40; other orientations
     * are not shifted.
     */
    private float getBottomPivotTranslateY(float height) {
        switch (mOrientation) {
            case -90:
            case 90: return height / 2;
        }
        return 0;
    }

    /**
     * Pivot sits on the left edge at -90, the right edge at 90, and the horizontal center
     * otherwise.
     */
    private float getBottomPivotX(float width) {
        switch (mOrientation) {
            case -90: return 0;
            case 90: return width;
        }
        return width / 2;
    }

    /**
     * Every other method reads mViewBinding, so both constructors must run this first; the layout
     * is attached directly to this view.
     */
    private void initialize() {
        mViewBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.zoom_text_view, this, true);
    }

    /**
     * True only on non-fold devices, with the flex-horizontal-top flag set, while the context is
     * in landscape.
     */
    private boolean isFlexHorizontalTopLandscape() {
        return !FoldUtil.isDeviceTypeFold() && mIsProFlexHorizontalTop && FoldUtil.isLandscape(getContext());
    }

    private void applyAnimatedScale(ValueAnimator valueAnimator) {
        float scaleValue = (float) valueAnimator.getAnimatedValue();
        setScaleX(scaleValue);
        setScaleY(scaleValue);
    }

    /**
     * Each call adds a listener that recomputes position from the new width after the next layout
     * and then removes itself, so it fires once per call.
     */
    private void setLayoutChangeListener() {
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                updatePosition(right - left, getHeight());
                removeOnLayoutChangeListener(this);
            }
        });
    }

    /**
     * Returns false and changes nothing when already lens style with the same layout type and flex
     * flag; otherwise restyles and returns true.
     */
    public boolean changeZoomTextLensType(LayoutState.Type layoutType, boolean isProFlex) {
        if (!(getTextType() == LENS_TYPE && getLayoutStateType() == layoutType && isProFlex() == isProFlex)) {
            mIsProFlex = isProFlex;
            setLayoutStateType(layoutType);
            setTextType(LENS_TYPE);
            mViewBinding.container.setBackground(null);
            // Reassigning the current params requests a new layout; the cast requires the parent
            // to be a ConstraintLayout.
            setLayoutParams((ConstraintLayout.LayoutParams) getLayoutParams());
            int lensTextPadding = getResources().getDimensionPixelSize(R.dimen.zoom_text_view_lens_type_padding);
            mViewBinding.label.setPaddingRelative(lensTextPadding, 0, 0, 0);
            mViewBinding.label.setStroke(true);
            mViewBinding.label.setTextColor(getResources().getColor(R.color.text_stroked_color, null));
            mViewBinding.label.setTypeface(TextUtil.getSecSemiBold());
            mViewBinding.icon.setImageDrawable(getResources().getDrawable(Util.isReduceTransparencyOn(getContext()) ? R.drawable.media_control_zoom_lens_stroke_for_reduce_transparency : R.drawable.media_control_zoom_lens_stroke_for_default, null));
            mViewBinding.icon.setPaddingRelative(0, 0, lensTextPadding, 0);
            // Icon width and text size are chosen there, after the type is LENS_TYPE, since that
            // method ignores the slider style.
            updateZoomTextParams();
            return true;
        }
        return false;
    }

    /**
     * Restyles and returns true when the style or the layout type differs; the layout type is
     * stored first because updateZoomTextStyle reads it.
     */
    public boolean changeZoomTextSliderType(LayoutState.Type layoutType) {
        if (getTextType() != SLIDER_TYPE || layoutType != getLayoutStateType()) {
            setLayoutStateType(layoutType);
            setTextType(SLIDER_TYPE);
            updateZoomTextStyle();
            return true;
        }
        return false;
    }

    public LayoutState.Type getLayoutStateType() {
        return mLayoutType;
    }

    public int getTextType() {
        return mType;
    }

    public boolean isProFlex() {
        return mIsProFlex;
    }

    public void setLayoutStateType(LayoutState.Type layoutType) {
        mLayoutType = layoutType;
    }

    public void setProFlexHorizontalTop(boolean isProFlexHorizontalTop) {
        mIsProFlexHorizontalTop = isProFlexHorizontalTop;
    }

    @Override
    public void setRotation(float degree) {
        // The orientation is stored before updatePosition so the pivot helpers see the new angle;
        // position is recomputed only when the angle actually changes, and the cast drops any
        // fraction.
        mOrientation = (int) degree;
        if (degree != getRotation()) {
            updatePosition(getWidth(), getHeight());
        }
        super.setRotation(degree);
    }

    public void setTextType(int type) {
        mType = type;
    }

    public void showZoomText(int rotation) {
        // Starts transparent at 80% size, then fades to full opacity over 200 ms on a hardware
        // layer.
        setAlpha(0f);
        setScaleX(0.8f);
        setScaleY(0.8f);
        setVisibility(View.VISIBLE);
        animate().withLayer().setInterpolator(new LinearInterpolator()).setDuration(200).alpha(1f);
        // Called after the view is visible so translation and pivot match the requested angle
        // before the scale runs.
        setRotation(rotation);
        ValueAnimator scale = ValueAnimator.ofFloat(0.8f, 1.0f);
        // The scale from 0.8 to 1.0 starts after the enlarge-duration resource and lasts the
        // shrink-duration resource.
        scale.setStartDelay(getResources().getInteger(R.integer.zoom_text_view_enlarge_duration));
        scale.setDuration(getResources().getInteger(R.integer.zoom_text_view_shrink_duration));
        scale.setInterpolator(new CustomPath(0.4f, 0.6f, 0f, 1.6f));
        scale.addUpdateListener(valueAnimator -> {
            applyAnimatedScale(valueAnimator);
        });
        scale.start();
    }

    /**
     * Pivot Y is always the vertical center; e.g. width 120, height 40 at 90 gives translation
     * (-60, 20) and pivot (120, 20).
     */
    public void updatePosition(float width, float height) {
        setTranslationX(getBottomPivotTranslateX(width));
        setTranslationY(getBottomPivotTranslateY(height));
        setPivotX(getBottomPivotX(width));
        setPivotY(height / 2);
    }

    public void updateZoomText(int zoomRatio, Integer descriptionFormatId) {
        // Integer division drops the last two digits before dividing by 1000, so 2350 becomes 2300
        // and then "2.3"; the UK locale keeps a dot as the decimal separator.
        String zoomString = String.format(Locale.UK, "%.1f", Float.valueOf(zoomRatio / 100 * 100 / 1000.0f));
        if (getTextType() == 2) {
            // Lens style wraps its width (-2 is WRAP_CONTENT) because the text may include a
            // description.
            getLayoutParams().width = -2;
            if (descriptionFormatId == null) {
                mViewBinding.label.setText(zoomString);
            } else {
                // Left-to-right mark before the ratio
                String descriptionString = getResources().getString(descriptionFormatId, "\u200e" + zoomString);
                mViewBinding.label.setText(TextUtil.getStylizedText(1, descriptionString, zoomString));
                // The full description replaces the plain ratio so the spoken description reads
                // the same text.
                zoomString = descriptionString;
            }
        } else {
            // Slider style uses a fixed width: below 10000 (under 10.0x) the narrower dimension,
            // e.g. 9900 as "9.9"; from 10000 ("10.0") the wider one.
            getLayoutParams().width = (int) getResources().getDimension(zoomRatio < 10000 ? R.dimen.zoom_text_view_normal_min_width : R.dimen.zoom_text_view_normal_max_width);
            mViewBinding.label.setText(zoomString);
        }
        // Stroke, position and spoken text are refreshed on every update, so a changed
        // transparency setting or new width is picked up.
        applyZoomTextStroke();
        setLayoutChangeListener();
        setContentDescription(getContext().getResources().getString(R.string.main_tts_zoom_ratio) + " " + zoomString);
    }

    /**
     * No-op for the slider style. The icon gets a fixed maximum width only in flex-top landscape,
     * otherwise it wraps. Text size is in pixels (unit 0).
     */
    public void updateZoomTextParams() {
        if (getTextType() == SLIDER_TYPE) {
            return;
        }
        ViewGroup.LayoutParams iconParams = mViewBinding.icon.getLayoutParams();
        if (isFlexHorizontalTopLandscape()) {
            iconParams.width = getResources().getDimensionPixelSize(R.dimen.zoom_text_view_icon_max_width);
        } else {
            iconParams.width = -2;
        }
        mViewBinding.icon.setLayoutParams(iconParams);
        if (FoldUtil.isDeviceTypeFold()) {
            // On fold devices a layout type without tablet support takes the flex-top or tablet
            // size, and one with tablet support takes the normal size; this reads mLayoutType, so
            // it must be set.
            mViewBinding.label.setTextSize(0, (!getLayoutStateType().isTabletLayoutSupported()) ? isFlexHorizontalTopLandscape() ? getResources().getDimension(R.dimen.zoom_text_view_flex_horizontal_top_text_size) : getResources().getDimension(R.dimen.zoom_text_view_tablet_text_size) : getResources().getDimension(R.dimen.zoom_text_view_normal_text_size));
        } else {
            mViewBinding.label.setTextSize(0, getResources().getDimension(R.dimen.zoom_text_view_normal_text_size));
        }
        setLayoutChangeListener();
    }

    public void updateZoomTextPositionY(boolean isExpanded) {
        // The cast requires a ConstraintLayout parent; expanded uses the additional-dial guide
        // height as bottom margin, collapsed the single-dial one.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        if (isExpanded) {
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.main_layer_additional_dial_guide_height);
        } else {
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.main_layer_single_dial_guide_height);
        }
        setLayoutParams(layoutParams);
    }

    /**
     * Leaves the lens style untouched and needs mLayoutType set. The tablet branch returns early,
     * so only the other slider style resets the bottom margin.
     */
    public void updateZoomTextStyle() {
        if (getTextType() == LENS_TYPE) {
            return;
        }
        if (getLayoutStateType().isTabletLayoutSupported()) {
            mViewBinding.container.setBackground(null);
            mViewBinding.label.setTextSize(0, getResources().getDimension(R.dimen.widget_tablet_zoom_value_text_size));
            mViewBinding.label.setTextColor(getResources().getColor(R.color.dial_zoom_text_color_tablet, null));
            mViewBinding.label.setTypeface(TextUtil.getSecBold());
            mViewBinding.icon.setImageDrawable(getResources().getDrawable(Util.isReduceTransparencyOn(getContext()) ? R.drawable.media_control_zoom_lens_stroke_for_reduce_transparency : R.drawable.media_control_zoom_lens_stroke_for_default, null));
            mViewBinding.label.setStroke(true);
            ViewGroup.LayoutParams iconLayoutParams = mViewBinding.icon.getLayoutParams();
            iconLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.media_control_zoom_title_icon_width);
            iconLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.media_control_zoom_title_icon_height);
            mViewBinding.icon.setLayoutParams(iconLayoutParams);
            return;
        }
        // The non-tablet slider style matches the collapsed margin of updateZoomTextPositionY and
        // uses unstroked, default-colored text.
        mViewBinding.container.setBackground(null);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.main_layer_single_dial_guide_height);
        setLayoutParams(layoutParams);
        mViewBinding.label.setStroke(false);
        mViewBinding.label.setTextColor(getResources().getColor(R.color.main_shooting_menu_default_text_color, null));
        mViewBinding.label.setTextSize(0, getResources().getDimension(R.dimen.hifi_widget_zoom_value_font_size));
        mViewBinding.label.setTypeface(TextUtil.getSecBold());
        mViewBinding.label.setPaddingRelative(getResources().getDimensionPixelSize(R.dimen.zoom_text_view_lens_type_padding), 0, 0, 0);
        mViewBinding.icon.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.zoom_ic));
        mViewBinding.icon.setPaddingRelative(0, 0, getResources().getDimensionPixelSize(R.dimen.zoom_text_view_lens_type_padding), 0);
        ViewGroup.LayoutParams iconLayoutParams = mViewBinding.icon.getLayoutParams();
        iconLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.media_control_zoom_title_icon_width);
        iconLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.media_control_zoom_title_icon_height);
        mViewBinding.icon.setLayoutParams(iconLayoutParams);
    }
}
