/*
 * Holds final references to the views of the ND filter lab layout, among them many guidelines, the
 * effect list, the floating container and two child guideline bindings, and offers a static
 * inflate that creates the concrete binding from that layout. A subclass supplies every reference
 * in one constructor call, and the fields never change afterwards. This class binds no data
 * itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;

/**
 * Views of the ND filter lab layout (menu_lab_ndfilter), in the order ProMainBindingImpl passes
 * them; the two included guideline bindings are observed as local fields 0 and 1.
 */
public abstract class ProMainBinding extends ViewDataBinding {
    public final Guideline bottomGuideline;
    public final Guideline bottomPercentGuideline;
    public final Guideline topGuideline;
    public final Guideline keyScreenStartGuideline;
    public final Guideline keyScreenEndGuideline;
    public final Guideline keyScreenButtonStartGuideline;
    public final GuidelinesBinding guidelineKeyScreen;
    public final Guideline keyScreenButtonEndGuideline;
    public final ImageButton tipsIcon;
    /**
     * Field order differs from parameter order: the constructor takes labToast, labMenu and
     * mainLayout in that order but assigns them by name, so each field still gets its matching
     * argument.
     */
    public final ConstraintLayout mainLayout;
    public final ConstraintLayout labMenu;
    public final ConstraintLayout labToast;
    public final Guideline keyScreenBottomBackgroundGuideline;
    /**
     * The binding only holds this list view and sets no adapter on it.
     */
    public final RecyclerView ndFilterEffectList;
    public final FloatingContainerWidget floatingContainer;
    public final ConstraintLayout viewControl;
    public final TextView modeTitle;
    public final GuidelinePreviewBinding guidelinePreview;
    public final View sliderBackground;
    public final Guideline keyScreenMiddleGuideline;
    public final ConstraintLayout ndFilterTopLayout;
    public final ConstraintLayout ndFilterValueLayout;
    public final ConstraintLayout ndFilterButtonsLayout;
    public final View pageIndicator;
    public final View perfView;
    public final Guideline perfViewGuideline;
    public final Guideline flexGuideline;
    public final View menuAnchor;
    public final ImageButton startButton;
    public final ImageButton endButton;

    /**
     * Thirty arguments follow root, eleven of them Guideline and seven ConstraintLayout. Swapping
     * two of the same type still compiles but wires the wrong view, so the caller must keep this
     * exact order.
     */
    protected ProMainBinding(DataBindingComponent bindingComponent, View root,
            Guideline bottomGuideline,
            Guideline bottomPercentGuideline,
            Guideline topGuideline,
            Guideline keyScreenStartGuideline,
            Guideline keyScreenEndGuideline,
            Guideline keyScreenButtonStartGuideline,
            GuidelinesBinding guidelineKeyScreen,
            Guideline keyScreenButtonEndGuideline,
            ImageButton tipsIcon,
            ConstraintLayout labToast,
            ConstraintLayout labMenu,
            ConstraintLayout mainLayout,
            Guideline keyScreenBottomBackgroundGuideline,
            RecyclerView ndFilterEffectList,
            FloatingContainerWidget floatingContainer,
            ConstraintLayout viewControl,
            TextView modeTitle,
            GuidelinePreviewBinding guidelinePreview,
            View sliderBackground,
            Guideline keyScreenMiddleGuideline, ConstraintLayout ndFilterTopLayout, ConstraintLayout ndFilterValueLayout, ConstraintLayout ndFilterButtonsLayout, View pageIndicator, View perfView, Guideline perfViewGuideline, Guideline flexGuideline, View menuAnchor, ImageButton startButton, ImageButton endButton) {
        // The 2 is the local field count and sizes the observer table for ids 0 and 1. The cast
        // picks the Object overload of the super constructor.
        super((Object) bindingComponent, root, 2);
        this.bottomGuideline = bottomGuideline;
        this.bottomPercentGuideline = bottomPercentGuideline;
        this.topGuideline = topGuideline;
        this.keyScreenStartGuideline = keyScreenStartGuideline;
        this.keyScreenEndGuideline = keyScreenEndGuideline;
        this.keyScreenButtonStartGuideline = keyScreenButtonStartGuideline;
        // guidelineKeyScreen and guidelinePreview are child bindings, not views.
        this.guidelineKeyScreen = guidelineKeyScreen;
        this.keyScreenButtonEndGuideline = keyScreenButtonEndGuideline;
        this.tipsIcon = tipsIcon;
        this.mainLayout = mainLayout;
        this.labMenu = labMenu;
        this.labToast = labToast;
        this.keyScreenBottomBackgroundGuideline = keyScreenBottomBackgroundGuideline;
        this.ndFilterEffectList = ndFilterEffectList;
        this.floatingContainer = floatingContainer;
        this.viewControl = viewControl;
        this.modeTitle = modeTitle;
        this.guidelinePreview = guidelinePreview;
        this.sliderBackground = sliderBackground;
        this.keyScreenMiddleGuideline = keyScreenMiddleGuideline;
        this.ndFilterTopLayout = ndFilterTopLayout;
        this.ndFilterValueLayout = ndFilterValueLayout;
        this.ndFilterButtonsLayout = ndFilterButtonsLayout;
        this.pageIndicator = pageIndicator;
        this.perfView = perfView;
        this.perfViewGuideline = perfViewGuideline;
        this.flexGuideline = flexGuideline;
        this.menuAnchor = menuAnchor;
        this.startButton = startButton;
        this.endButton = endButton;
    }

    /**
     * With attachToRoot false, root only supplies layout params and the view comes back
     * unattached; with true the view is added to root. The default component is whatever was last
     * set on DataBindingUtil, possibly null, and it is handed on as is.
     */
    public static ProMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.menu_lab_ndfilter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
