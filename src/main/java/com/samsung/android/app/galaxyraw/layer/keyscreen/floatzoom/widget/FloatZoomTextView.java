/*
 * A LinearLayout that inflates zoom_text_view and shows the current zoom factor as a label plus
 * icon, styled either as slider text (type 1) or lens text (type 2). changeZoomTextSliderType and
 * changeZoomTextLensType restyle only when the type, layout state or pro-flex flag actually
 * changes, and report whether they did. updateZoomText formats the value, sizes the view and
 * schedules a one-shot layout listener that calls updatePosition, which reads mOrientation as
 * stored by setRotation to place pivot and translation for ±90 degree turns. The two setBackground
 * overloads swap show or hide tiles, but only while the container still has a background, which
 * the lens and tablet slider styles remove.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget;

import app.databinding.StrokedLabelBaseBinding;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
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

/**
 * <code>FloatZoomTextView</code> extends LinearLayout to show the zoom text
 */
public class FloatZoomTextView extends LinearLayout {
    /**
     * Default style; mType starts here until a change method switches it.
     */
    public static final int SLIDER_TYPE = 1;
    public static final int LENS_TYPE = 2;
    private final int mScrollOrientation = 0;
    /**
     * Rotation cast to whole degrees by setRotation; the pivot helpers treat only -90 and 90
     * specially.
     */
    private int mOrientation;
    private int mType = SLIDER_TYPE;
    /**
     * Stays null until a change method or setter runs, and updateZoomTextStyle and
     * updateZoomTextParams call methods on it, so it must be set before they run.
     */
    private LayoutState.Type mLayoutType = null;
    /**
     * Created in initialize by both constructors, so container, label and icon are available from
     * construction on.
     */
    private StrokedLabelBaseBinding mViewBinding;
    /**
     * Written only by changeZoomTextLensType and compared there to skip redundant restyling.
     */
    private boolean mIsProFlex = false;
    /**
     * Read only through isFlexHorizontalTopLandscape, which also requires landscape and a non-fold
     * device.
     */
    private boolean mIsProFlexHorizontalTop = false;

    public FloatZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public FloatZoomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * A rising level picks the hide tile, an equal or falling one the show tile (popup variant
     * when Util.isReduceTransparencyOn is true); e.g. 10 to 20 hides, 20 to 20 shows.
     */
    public void setBackground(int oldLevel, int newLevel) {
        if (mViewBinding.container.getBackground() == null) {
            return;
        }
        if (newLevel > oldLevel) {
            mViewBinding.container.setBackground(getResources().getDrawable(R.drawable.zoom_hide_background_tile, null));
        } else {
            if (Util.isReduceTransparencyOn(getContext())) {
                mViewBinding.container.setBackground(getResources().getDrawable(R.drawable.zoom_show_background_tile_popup, null));
            } else {
                mViewBinding.container.setBackground(getResources().getDrawable(R.drawable.zoom_show_background_tile, null));
            }
        }
    }

    /**
     * Uses the show tile while PreviewAreaInfo.containsInArea reports this view inside the preview
     * area, and the hide tile otherwise.
     */
    public void setBackground(PreviewAreaInfo previewAreaInfo) {
        if (mViewBinding.container.getBackground() == null) {
            return;
        }

        if (previewAreaInfo.containsInArea(this)) {
            if (Util.isReduceTransparencyOn(getContext())) {
                mViewBinding.container.setBackground(getResources().getDrawable(R.drawable.zoom_show_background_tile_popup, null));
            } else {
                mViewBinding.container.setBackground(getResources().getDrawable(R.drawable.zoom_show_background_tile, null));
            }
        } else {
            mViewBinding.container.setBackground(getResources().getDrawable(R.drawable.zoom_hide_background_tile, null));
        }
    }

    private void initialize() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing true attaches the inflated layout directly under this LinearLayout.
        mViewBinding = DataBindingUtil.inflate(inflater, R.layout.zoom_text_view, this, true);
    }

    /**
     * Looks up R.id.zoom_value by id and refreshes its stroke colour on every zoom text update, so
     * a change to the reduce-transparency setting shows on the next update.
     */
    private void applyZoomTextStroke() {
        StrokedTextView textView = findViewById(R.id.zoom_value);
        if (Util.isReduceTransparencyOn(getContext())) {
            textView.setStrokeColor(Color.BLACK);
        } else {
            textView.setStrokeColor(getResources().getColor(R.color.zoom_text_stroke_color_normal, null));
        }
    }

    public boolean isProFlex() {
        return mIsProFlex;
    }

    public int getTextType() {
        return mType;
    }

    public LayoutState.Type getLayoutStateType() {
        return mLayoutType;
    }

    public void setLayoutStateType(LayoutState.Type layoutStateType) {
        this.mLayoutType = layoutStateType;
    }

    public void setProFlexHorizontalTop(boolean isHorizontalTop) {
        this.mIsProFlexHorizontalTop = isHorizontalTop;
    }

    private boolean isFlexHorizontalTopLandscape() {
        // Fold devices return false regardless of the stored flag.
        if (FoldUtil.isDeviceTypeFold()) return false;
        return mIsProFlexHorizontalTop && FoldUtil.isLandscape(getContext());
    }

    /**
     * Returns false and changes nothing when the view is already lens type with the same layout
     * type and pro-flex flag; otherwise it records the new state, clears the container background,
     * pads label start and icon end equally, and finishes with updateZoomTextParams for icon width
     * and text size.
     */
    public boolean changeZoomTextLensType(LayoutState.Type layoutStateType, boolean isProFlex) {
        if (getTextType() == LENS_TYPE && getLayoutStateType() == layoutStateType && isProFlex() == isProFlex) {
            return false;
        }

        mIsProFlex = isProFlex;
        setLayoutStateType(layoutStateType);
        setTextType(LENS_TYPE);
        // With a null background, both setBackground overloads return early from now on.
        mViewBinding.container.setBackground(null);

        // The cast requires a ConstraintLayout parent; setting the same params back makes the view
        // lay out again.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.getLayoutParams();
        this.setLayoutParams(layoutParams);

        int padding = this.getResources().getDimensionPixelSize(R.dimen.avoid_overlap_zoom_text_padding);
        mViewBinding.label.setPaddingRelative(padding, 0, 0, 0);

        mViewBinding.label.setStroke(true);
        mViewBinding.label.setTextColor(getResources().getColor(R.color.zoom_lens_text_normal, null));
        mViewBinding.label.setTypeface(TextUtil.getSecSemiBold());

        if (Util.isReduceTransparencyOn(getContext())) {
            mViewBinding.icon.setImageDrawable(getResources().getDrawable(R.drawable.zoom_ic_popup_zoom_in, null));
        } else {
            mViewBinding.icon.setImageDrawable(getResources().getDrawable(R.drawable.zoom_ic_zoom_in, null));
        }
        mViewBinding.icon.setPaddingRelative(0, 0, padding, 0);

        updateZoomTextParams();
        return true;
    }

    /**
     * Returns false when already slider type with the same layout type; otherwise it switches and
     * restyles through updateZoomTextStyle, leaving mIsProFlex as it was.
     */
    public boolean changeZoomTextSliderType(LayoutState.Type layoutStateType) {
        if (getTextType() == SLIDER_TYPE && layoutStateType == getLayoutStateType()) {
            return false;
        }

        setLayoutStateType(layoutStateType);
        setTextType(SLIDER_TYPE);
        updateZoomTextStyle();
        return true;
    }

    /**
     * Stores the type only; the visual style follows only from the change methods or
     * updateZoomTextStyle.
     */
    public void setTextType(int type) {
        this.mType = type;
    }

    /**
     * mOrientation is updated before the helpers read it, and repositioning happens only when the
     * angle differs from the current one, using the current size, which can still be zero before
     * the first layout.
     */
    @Override
    public void setRotation(float rotation) {
        this.mOrientation = (int) rotation;
        if (rotation != this.getRotation()) {
            updatePosition(this.getWidth(), this.getHeight());
        }

        super.setRotation(rotation);
    }

    /**
     * X shift for a bottom pivot: -90 gives +width/2, 90 gives -width/2, any other angle such as 0
     * or 180 gives 0.
     */
    private float getBottomPivotTranslateX(float width) {
        switch (this.mOrientation) {
            case -90:
                return width / 2f;
            case 90:
                return (float) (-width / 2f);
            default:
                return 0;
        }
    }

    /**
     * Both side rotations shift down by half the height; other angles stay in place.
     */
    private float getBottomPivotTranslateY(float height) {
        switch (this.mOrientation) {
            case -90:
            case 90:
                return height / 2f;
            default:
                return 0;
        }
    }

    /**
     * -90 pivots on the left edge, 90 on the right edge, any other angle on the horizontal centre.
     */
    private float getBottomPivotX(float width) {
        switch (this.mOrientation) {
            case -90:
                return 0;
            case 90:
                return width;
            default:
                return width / 2f;
        }
    }

    /**
     * Example with width 100, height 40 and mOrientation -90: translation (50, 20) and pivot (0,
     * 20); at 0 degrees translation is (0, 0) and pivot (50, 20).
     */
    public void updatePosition(float width, float height) {
        this.setTranslationX(this.getBottomPivotTranslateX(width));
        this.setTranslationY(this.getBottomPivotTranslateY(height));
        this.setPivotX(this.getBottomPivotX(width));
        this.setPivotY(height / 2f);
    }

    private void setLayoutChangeListener() {
        // Re-positions once after the next layout pass, then detaches itself
        this.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Width comes from the new layout bounds, so a width just set in updateZoomText is
                // already applied.
                updatePosition(right - left, FloatZoomTextView.this.getHeight());
                removeOnLayoutChangeListener(this);
            }
        });
    }

    /**
     * The cast needs a float animator such as the ofFloat one in showZoomText; X and Y get the
     * same value so the text scales evenly.
     */
    private void applyZoomScale(ValueAnimator valueAnimator) {
        float scale = (float) valueAnimator.getAnimatedValue();
        this.setScaleX(scale);
        this.setScaleY(scale);
    }

    /**
     * Does nothing in lens type. Tablet layouts get no container background and a stroked label in
     * the pressed colour; others get the show tile, the top bottom margin, an unstroked label in
     * the normal colour and the normal icon. Both branches use the small icon size.
     */
    public void updateZoomTextStyle() {
        if (getTextType() == LENS_TYPE) return;

        if (getLayoutStateType().isTabletLayoutSupported()) {
            mViewBinding.container.setBackground(null);
            mViewBinding.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zoom_text));
            mViewBinding.label.setTextColor(getResources().getColor(R.color.zoom_pressed_color, null));
            mViewBinding.label.setTypeface(TextUtil.getSecBold());
            if (Util.isReduceTransparencyOn(getContext())) {
                mViewBinding.icon.setImageDrawable(getResources().getDrawable(R.drawable.zoom_ic_popup_zoom_in, null));
            } else {
                mViewBinding.icon.setImageDrawable(getResources().getDrawable(R.drawable.zoom_ic_zoom_in, null));
            }
            mViewBinding.label.setStroke(true);
            ViewGroup.LayoutParams layoutParams = mViewBinding.icon.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.zoom_in_small_width);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.zoom_in_small_height);
            mViewBinding.icon.setLayoutParams(layoutParams);
        } else {
            int resId;
            if (Util.isReduceTransparencyOn(getContext())) {
                resId = R.drawable.zoom_show_background_tile_popup;
            } else {
                resId = R.drawable.zoom_show_background_tile;
            }
            mViewBinding.container.setBackground(AppCompatResources.getDrawable(getContext(), resId));

            // Requires a ConstraintLayout parent, as in the other margin updates.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.getLayoutParams();
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.zoom_text_top_margin);
            this.setLayoutParams(layoutParams);

            mViewBinding.label.setStroke(false);
            mViewBinding.label.setTextColor(getResources().getColor(R.color.zoom_normal_color, null));
            mViewBinding.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zoom_text_size));
            mViewBinding.label.setTypeface(TextUtil.getSecBold());
            mViewBinding.icon.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.zoom_ic_zoom_in_normal));
            ViewGroup.LayoutParams layoutParams2 = mViewBinding.icon.getLayoutParams();
            layoutParams2.width = getResources().getDimensionPixelSize(R.dimen.zoom_in_small_width);
            layoutParams2.height = getResources().getDimensionPixelSize(R.dimen.zoom_in_small_height);
            mViewBinding.icon.setLayoutParams(layoutParams2);
        }
    }

    /**
     * The top zoom button uses zoom_text_top_margin and any other position zoom_bottom_margin as
     * the bottom margin; the same ConstraintLayout cast applies.
     */
    public void updateZoomTextPositionY(boolean isTopZoomButton) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.getLayoutParams();
        if (isTopZoomButton) {
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.zoom_text_top_margin);
        } else {
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.zoom_bottom_margin);
        }
        this.setLayoutParams(layoutParams);
    }

    /**
     * Lens type only. The icon gets a fixed width in flex horizontal-top landscape and wraps its
     * content otherwise. Fold devices with a non-tablet layout use the avoid-overlap text sizes;
     * all other cases use zoom_in_text_size. Repositioning is then deferred to the next layout.
     */
    public void updateZoomTextParams() {
        if (getTextType() == SLIDER_TYPE) return;
        ViewGroup.LayoutParams layoutParams = mViewBinding.icon.getLayoutParams();
        if (isFlexHorizontalTopLandscape()) {
            layoutParams.width = this.getResources().getDimensionPixelSize(R.dimen.zoom_in_flex_landscape_width);
        } else {
            layoutParams.width = LayoutParams.WRAP_CONTENT;
        }
        mViewBinding.icon.setLayoutParams(layoutParams);
        if (FoldUtil.isDeviceTypeFold()) {
            if (!getLayoutStateType().isTabletLayoutSupported()) {
                if (isFlexHorizontalTopLandscape()) {
                    mViewBinding.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.avoid_overlap_zoom_text_size_landscape));
                } else {
                    mViewBinding.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.avoid_overlap_zoom_text_size));
                }
            } else {
                mViewBinding.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zoom_in_text_size));
            }
        } else {
            mViewBinding.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.zoom_in_text_size));
        }

        setLayoutChangeListener();
    }
    
    /**
     * Starts fully transparent at 0.8 scale, fades to opaque over 200 ms on a hardware layer, and
     * scales back to 1 with a separate ValueAnimator after a resource-defined delay; the two
     * animations run independently.
     */
    public void showZoomText(int rotation) {
        this.setAlpha(0);
        this.setScaleX(0.8f);
        this.setScaleY(0.8f);
        this.setVisibility(VISIBLE);
        this.animate().withLayer().setInterpolator(new LinearInterpolator()).setDuration(200).alpha(1);
        // Applied after the view is visible, and if the angle changes it also moves the pivot, so
        // the scale-in grows around the new pivot.
        this.setRotation(rotation);

        ValueAnimator zoomAnimator = ValueAnimator.ofFloat(0.8f, 1f);
        zoomAnimator.setStartDelay(getResources().getInteger(R.integer.show_motion_delay_duration));
        zoomAnimator.setDuration(getResources().getInteger(R.integer.show_motion_duration));
        zoomAnimator.setInterpolator(new CustomPath(0.4f,0.6f,0f,1.6f));
        zoomAnimator.addUpdateListener(i -> applyZoomScale(i));
        zoomAnimator.start();
    }

    /**
     * range is in thousandths: 2350 gives 2350/100 = 23, then 2300/1000f = 2.3 and "2.3"; 12999
     * gives "12.9". Locale.UK keeps '.' as the decimal mark. mLabelId is optional and only used in
     * lens type.
     */
    public void updateZoomText(int range, Integer mLabelId) {
        // Integer division drops everything below 0.1x before formatting
        String zoomLevel = String.format(Locale.UK, "%.1f", (range/100) * 100 / 1000f);
        String labelWithZoom = null;
        float width;
        if (getTextType() == LENS_TYPE) {
            // Lens text wraps its content, so a long label widens the view.
            getLayoutParams().width = LayoutParams.WRAP_CONTENT;
            if (mLabelId != null) {
                // Left-to-right mark keeps the zoom value in order inside RTL labels
                labelWithZoom = getResources().getString(mLabelId, "\u200e" + zoomLevel);
                // The formatted label carries the zoom value in bold, picked out by
                // getStylizedText using zoomLevel.
                mViewBinding.label.setText(TextUtil.getStylizedText(Typeface.BOLD, labelWithZoom, zoomLevel));
            } else {
                mViewBinding.label.setText(zoomLevel);
            }
        } else {
            // Slider text uses a fixed width, wider from 10000 (10.0x) up to fit the extra digit;
            // 9999 gives "9.9" with the narrow width.
            if (range < 10000) {
                width = getResources().getDimension(R.dimen.zoom_text_width);
            } else {
                width = getResources().getDimension(R.dimen.zoom_text_width_max);
            }
            mViewBinding.label.setText(zoomLevel);
            getLayoutParams().width = (int) width;
        }

        applyZoomTextStroke();
        // Each call adds a new one-shot listener, so pivot and translation follow the width just
        // set.
        setLayoutChangeListener();

        // Without a lens label the description uses the bare value, e.g. the zooming factor string
        // followed by "2.3".
        if (labelWithZoom == null) {
            labelWithZoom = zoomLevel;
        }
        setContentDescription(getContext().getResources().getString(R.string.scene_description_zooming_factor) + " " + labelWithZoom);
    }
}
