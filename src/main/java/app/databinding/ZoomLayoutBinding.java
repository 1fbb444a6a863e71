/*
 * Gathers the zoom layout's views in two ways. Sixteen arrive as constructor arguments, one of
 * them a nested GuidelinesBinding rather than a view. The other eighteen are looked up under the
 * root once, in the constructor. All fields are final, so a layout change after construction is
 * not reflected.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomLensShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.lenslist.ZoomLensListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomTextView;
import com.samsung.android.app.galaxyraw.widget.DynamicBackgroundView;
import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;

/**
 * Binding of the key screen's zoom layout: slider, lens buttons, shortcuts and zoom text, with the
 * key screen guidelines it is laid out on. The views the fold and flip layout updaters place are
 * looked up by id.
 */
public abstract class ZoomLayoutBinding extends ViewDataBinding {
    /**
     * A nested binding object, not a view; reach its views through its own fields.
     */
    public final GuidelinesBinding guidelineKeyScreen;
    public final ConstraintLayout mainConstraintLayout;
    public final Guideline bottomGuideline;
    public final Guideline middleGuideline;
    public final Guideline middleStartGuideline;
    public final Guideline zoomBaseGuideline;
    public final FrameLayout zoomLensButtonArea;
    public final ZoomLensListView zoomLensList;
    public final DynamicBackgroundView zoomLensListBackground;
    public final ZoomLensShortcutListView zoomLensShortcutList;
    public final ZoomShortcutListView zoomShortcutList;
    public final View zoomSliderBackground;
    public final FloatingContainerWidget zoomSliderContainer;
    public final View zoomSliderIndicator;
    public final ConstraintLayout zoomSliderLayout;
    public final ZoomTextView zoomText;
    /**
     * From here on each field comes from a lookup by id. A layout without that id leaves the field
     * null, so check for null before use.
     */
    public final View buttonGroup;
    public final View endLensButton;
    public final View lensButtonGroup;
    public final View lensButtonLayout;
    public final View middleArea;
    public final View shortcutLayout;
    public final View slider;
    public final View sliderArrow;
    public final View sliderBackground;
    /**
     * Declared ImageView, so a view of another type carrying that id fails when the constructor
     * assigns it.
     */
    public final ImageView sliderIcon;
    public final ImageView sliderImage;
    public final View sliderLayout;
    public final View sliderScrollView;
    public final View sliderTopAnchor;
    public final View sliderTrack;
    public final View startLensButton;
    public final View zoomTextAnchor;
    public final View zoomTextGuide;

    /**
     * Protected, so only subclasses can build it; they must pass the views in this exact order.
     */
    protected ZoomLayoutBinding(DataBindingComponent bindingComponent, View root, GuidelinesBinding guidelineKeyScreen,
            ConstraintLayout mainConstraintLayout, Guideline bottomGuideline, Guideline middleGuideline,
            Guideline middleStartGuideline, Guideline zoomBaseGuideline, FrameLayout zoomLensButtonArea,
            ZoomLensListView zoomLensList, DynamicBackgroundView zoomLensListBackground,
            ZoomLensShortcutListView zoomLensShortcutList, ZoomShortcutListView zoomShortcutList,
            View zoomSliderBackground, FloatingContainerWidget zoomSliderContainer, View zoomSliderIndicator,
            ConstraintLayout zoomSliderLayout, ZoomTextView zoomText) {
        // The 1 reserves one observed local field slot, where the other shown bases pass 0.
        super(bindingComponent, root, 1);
        this.guidelineKeyScreen = guidelineKeyScreen;
        this.mainConstraintLayout = mainConstraintLayout;
        this.bottomGuideline = bottomGuideline;
        this.middleGuideline = middleGuideline;
        this.middleStartGuideline = middleStartGuideline;
        this.zoomBaseGuideline = zoomBaseGuideline;
        this.zoomLensButtonArea = zoomLensButtonArea;
        this.zoomLensList = zoomLensList;
        this.zoomLensListBackground = zoomLensListBackground;
        this.zoomLensShortcutList = zoomLensShortcutList;
        this.zoomShortcutList = zoomShortcutList;
        this.zoomSliderBackground = zoomSliderBackground;
        this.zoomSliderContainer = zoomSliderContainer;
        this.zoomSliderIndicator = zoomSliderIndicator;
        this.zoomSliderLayout = zoomSliderLayout;
        this.zoomText = zoomText;
        // Lookups run after the sixteen direct assignments and depend only on root. findViewById
        // searches root and all its descendants, including the included guidelines layout, and
        // returns the first match found.
        this.buttonGroup = root.findViewById(com.samsung.android.app.galaxyraw.R.id.zoom_layout_button_group);
        this.endLensButton = root.findViewById(com.samsung.android.app.galaxyraw.R.id.zoom_layout_end_lens_button);
        this.lensButtonGroup = root.findViewById(com.samsung.android.app.galaxyraw.R.id.zoom_layout_lens_button_group);
        this.lensButtonLayout = root.findViewById(com.samsung.android.app.galaxyraw.R.id.zoom_layout_lens_button_layout);
        this.middleArea = root.findViewById(com.samsung.android.app.galaxyraw.R.id.zoom_layout_middle_area);
        this.shortcutLayout = root.findViewById(com.samsung.android.app.galaxyraw.R.id.zoom_layout_shortcut_layout);
        this.slider = root.findViewById(com.samsung.android.app.galaxyraw.R.id.zoom_layout_slider);
        this.sliderArrow = root.findViewById(com.samsung.android.app.galaxyraw.R.id.zoom_layout_slider_arrow);
        this.sliderBackground = root.findViewById(com.samsung.android.app.galaxyraw.R.id.zoom_layout_slider_background);
        // findViewById is generic, so this assigns to ImageView with no cast. A view of another
        // type with this id throws ClassCastException here, during construction.
        this.sliderIcon = root.findViewById(com.samsung.android.app.galaxyraw.R.id.zoom_layout_slider_icon);
        this.sliderImage = root.findViewById(com.samsung.android.app.galaxyraw.R.id.zoom_layout_slider_image);
        this.sliderLayout = root.findViewById(com.samsung.android.app.galaxyraw.R.id.zoom_layout_slider_layout);
        this.sliderScrollView = root.findViewById(com.samsung.android.app.galaxyraw.R.id.zoom_layout_slider_scroll_view);
        this.sliderTopAnchor = root.findViewById(com.samsung.android.app.galaxyraw.R.id.zoom_layout_slider_top_anchor);
        this.sliderTrack = root.findViewById(com.samsung.android.app.galaxyraw.R.id.zoom_layout_slider_track);
        this.startLensButton = root.findViewById(com.samsung.android.app.galaxyraw.R.id.zoom_layout_start_lens_button);
        this.zoomTextAnchor = root.findViewById(com.samsung.android.app.galaxyraw.R.id.zoom_layout_zoom_text_anchor);
        // Eighteen separate subtree searches run on every construction; nothing is cached between
        // instances.
        this.zoomTextGuide = root.findViewById(com.samsung.android.app.galaxyraw.R.id.zoom_layout_zoom_text_guide);
    }
}
