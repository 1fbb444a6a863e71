/*
 * Holds typed references to the float zoom layout's views: the main layout, four guidelines, the
 * lens and shortcut lists, the scroll container, the slider layers and the zoom text, plus the
 * included key-screen guideline binding. The class declares only these fields and a constructor
 * that stores them. Since it is abstract, rebinding, pending checks and variable handling come
 * from a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomLensShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist.FloatZoomLensListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomContainerWidget;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomTextView;

/**
 * Binding of the float zoom layout: slider, lens list, shortcuts and zoom text, with the key
 * screen guidelines it is laid out on.
 */
public abstract class FloatZoomViewBinding extends ViewDataBinding {
    /**
     * This is a binding rather than a view, so the included layout's own views are reached through
     * this object.
     */
    public final GuidelinesBinding guidelineKeyScreen;
    public final ConstraintLayout mainLayout;
    public final Guideline baseGuideline;
    public final Guideline bottomGuideline;
    public final Guideline middleGuideline;
    public final Guideline verticalBaseGuideline;
    public final View outsideArea;
    public final View zoomLensArea;
    public final FloatZoomLensListView zoomLensList;
    public final FloatZoomLensShortcutListView zoomLensShortcutList;
    public final FloatZoomContainerWidget zoomScrollView;
    public final FloatZoomShortcutListView zoomShortcutList;
    public final View zoomSliderBackground;
    public final View zoomSliderFrontLayer;
    public final ConstraintLayout zoomSliderLayout;
    public final FloatZoomTextView zoomText;

    /**
     * Protected, so only a subclass or code in this package can build it. There is one parameter
     * per field, in field order.
     */
    protected FloatZoomViewBinding(DataBindingComponent bindingComponent, View root, GuidelinesBinding guidelineKeyScreen,
            ConstraintLayout mainLayout, Guideline baseGuideline, Guideline bottomGuideline, Guideline middleGuideline,
            Guideline verticalBaseGuideline, View outsideArea, View zoomLensArea, FloatZoomLensListView zoomLensList,
            FloatZoomLensShortcutListView zoomLensShortcutList, FloatZoomContainerWidget zoomScrollView,
            FloatZoomShortcutListView zoomShortcutList, View zoomSliderBackground, View zoomSliderFrontLayer,
            ConstraintLayout zoomSliderLayout, FloatZoomTextView zoomText) {
        // Passes 1, so the base sets aside one observable local field. The sibling bindings in
        // this package that pass 0 have none. The floating panel bindings here use local field 0
        // for their included guideline binding.
        super(bindingComponent, root, 1);
        // Arguments are stored without null checks, so a null view stays null in its field until
        // first use.
        this.guidelineKeyScreen = guidelineKeyScreen;
        this.mainLayout = mainLayout;
        this.baseGuideline = baseGuideline;
        this.bottomGuideline = bottomGuideline;
        this.middleGuideline = middleGuideline;
        this.verticalBaseGuideline = verticalBaseGuideline;
        this.outsideArea = outsideArea;
        this.zoomLensArea = zoomLensArea;
        this.zoomLensList = zoomLensList;
        this.zoomLensShortcutList = zoomLensShortcutList;
        this.zoomScrollView = zoomScrollView;
        this.zoomShortcutList = zoomShortcutList;
        this.zoomSliderBackground = zoomSliderBackground;
        this.zoomSliderFrontLayer = zoomSliderFrontLayer;
        this.zoomSliderLayout = zoomSliderLayout;
        this.zoomText = zoomText;
    }
}
