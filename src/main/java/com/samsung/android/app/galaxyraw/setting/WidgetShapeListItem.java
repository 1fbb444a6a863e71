/*
 * A selectable tile for one widget shape, built as three stacked ImageViews. The bottom view is
 * the shape with a background tint, the middle is the same shape with a dim tint shown only when
 * selected, and the top is a centered check mark. The shape index chooses the drawable and content
 * description from a static map. initialize must run before setSelected, which only toggles the
 * overlay and check visibility.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.samsung.android.app.galaxyraw.R;

import java.util.HashMap;
import java.util.Map;

public class WidgetShapeListItem extends FrameLayout {
    /**
     * Built once when the class loads; keys run 0 to 4, so initialize accepts only those indexes.
     */
    private static final Map<Integer, Pair<Integer, Integer>> SHAPE_RESOURCE_MAP = initializeShapeResourceMap();
    private ImageView mCheckImage;
    private ImageView mDefaultBackgroundImage;
    private ImageView mSelectedOverlayImage;

    public WidgetShapeListItem(Context context) {
        super(context);
    }

    public WidgetShapeListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Shape index -> (drawable, content description)
    private static Map<Integer, Pair<Integer, Integer>> initializeShapeResourceMap() {
        Map<Integer, Pair<Integer, Integer>> map = new HashMap<>();
        // WidgetShapeListPreference passes a child's position as the index and compares it with
        // WidgetShape ordinals, so key order here must follow that enum.
        map.put(0, Pair.create(R.drawable.ic_widget_original_shape, R.string.widget_location_shape_original));
        map.put(1, Pair.create(R.drawable.ic_widget_circle_shape, R.string.widget_location_shape_circle));
        map.put(2, Pair.create(R.drawable.ic_widget_roundedcorner_shape, R.string.widget_location_shape_roundrectangle));
        map.put(3, Pair.create(R.drawable.ic_widget_rectangle_shape, R.string.widget_location_shape_rectangle));
        map.put(4, Pair.create(R.drawable.ic_widget_squircle_shape, R.string.widget_location_shape_squircle));
        return map;
    }

    public void initialize(Context context, int index) {
        // Each child is created only on the first call, so rebinding the same item adds no
        // duplicate views; a later call with another index leaves the drawables unchanged.
        if (this.mDefaultBackgroundImage == null) {
            ImageView imageView = new ImageView(context);
            this.mDefaultBackgroundImage = imageView;
            imageView.setImageResource(SHAPE_RESOURCE_MAP.get(index).first.intValue());
            this.mDefaultBackgroundImage.setContentDescription(context.getString(SHAPE_RESOURCE_MAP.get(index).second.intValue()));
            this.mDefaultBackgroundImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.widget_shape_preview_background_tint_color)));
            // Add order sets drawing order: background first, then overlay, then the check mark on
            // top.
            addView(this.mDefaultBackgroundImage);
        }
        if (this.mSelectedOverlayImage == null) {
            ImageView imageView2 = new ImageView(context);
            this.mSelectedOverlayImage = imageView2;
            imageView2.setImageResource(SHAPE_RESOURCE_MAP.get(index).first.intValue());
            this.mSelectedOverlayImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.widget_shape_preview_dim_tint_color)));
            // INVISIBLE rather than GONE, though in a FrameLayout the stack is sized by the
            // background either way.
            this.mSelectedOverlayImage.setVisibility(INVISIBLE);
            addView(this.mSelectedOverlayImage);
        }
        if (this.mCheckImage == null) {
            // getDimension returns pixels as a float; the cast truncates, and the same value is
            // used for width and height.
            int checkImageSize = (int) context.getResources().getDimension(R.dimen.widget_shape_preview_selection_check_mark_size);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(checkImageSize, checkImageSize);
            layoutParams.gravity = Gravity.CENTER;
            this.mCheckImage = new ImageView(context);
            this.mCheckImage.setLayoutParams(layoutParams);
            this.mCheckImage.setImageResource(R.drawable.ic_widget_check_circle);
            this.mCheckImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.widget_shape_preview_check_mark_tint_color)));
            this.mCheckImage.setVisibility(INVISIBLE);
            addView(this.mCheckImage);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Needs initialize to have run, or these fields are still null.
        this.mSelectedOverlayImage.setVisibility(selected ? VISIBLE : INVISIBLE);
        this.mCheckImage.setVisibility(selected ? VISIBLE : INVISIBLE);
    }
}
