package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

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
 * key screen guidelines it is laid out on.
 */
public abstract class ZoomLayoutBinding extends ViewDataBinding {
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

    protected ZoomLayoutBinding(DataBindingComponent bindingComponent, View root, GuidelinesBinding guidelineKeyScreen,
            ConstraintLayout mainConstraintLayout, Guideline bottomGuideline, Guideline middleGuideline,
            Guideline middleStartGuideline, Guideline zoomBaseGuideline, FrameLayout zoomLensButtonArea,
            ZoomLensListView zoomLensList, DynamicBackgroundView zoomLensListBackground,
            ZoomLensShortcutListView zoomLensShortcutList, ZoomShortcutListView zoomShortcutList,
            View zoomSliderBackground, FloatingContainerWidget zoomSliderContainer, View zoomSliderIndicator,
            ConstraintLayout zoomSliderLayout, ZoomTextView zoomText) {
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
    }
}
