/*
 * Abstract data-binding base for the exposure monitor menu layout: public final fields give direct
 * access to its three buttons, anchors, floating panel and slider containers, list, tips views and
 * guidelines, all set once by a subclass through the constructor. Three of the fields are
 * themselves bindings, one of them the nested Guidelines type defined here. The static inflate
 * builds the binding from menu_exposure_monitor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.GuidelinePreviewBinding;
import app.databinding.GuidelinesBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;

/**
 * Base binding of menu_exposure_monitor: the mode buttons, the panel and slider containers, the list and the
 * guidelines the exposure monitor menu and its layout updaters place them by.
 */
public abstract class ExposureMonitorBinding extends ViewDataBinding {
    public final Guideline bottomGuideline;
    public final View centerContent;
    public final View exposureMonitorList;
    public final View exposureMonitorTipsButton;
    public final Button firstButton;
    /**
     * Typed as the nested Guidelines binding, so its six guidelines are reached as
     * guidelines.startGuideline and the like.
     */
    public final Guidelines guidelines;
    public final GuidelinesBinding keyScreenGuidelineBinding;
    public final View listAnchor;
    public final ConstraintLayout mainLayout;
    public final FloatingContainerWidget panelContainer;
    public final GuidelinePreviewBinding previewGuideline;
    public final View proTipsView;
    public final Button secondButton;
    public final FloatingContainerWidget sliderContainer;
    public final Button thirdButton;
    public final View tipsButtonAnchor;
    public final View zebraPatternSlider;

    /**
     * Parameters follow the field order one for one, which here is alphabetical by name, so a
     * subclass passes views in that order.
     */
    protected ExposureMonitorBinding(DataBindingComponent bindingComponent, View root, Guideline bottomGuideline, View centerContent, View exposureMonitorList, View exposureMonitorTipsButton, Button firstButton, Guidelines guidelines, GuidelinesBinding keyScreenGuidelineBinding, View listAnchor, ConstraintLayout mainLayout, FloatingContainerWidget panelContainer, GuidelinePreviewBinding previewGuideline, View proTipsView, Button secondButton, FloatingContainerWidget sliderContainer, Button thirdButton, View tipsButtonAnchor, View zebraPatternSlider) {
        // Reserves three local field slots for observation, where the list and capture-view
        // bindings reserve none.
        super(bindingComponent, root, 3);
        this.bottomGuideline = bottomGuideline;
        this.centerContent = centerContent;
        this.exposureMonitorList = exposureMonitorList;
        this.exposureMonitorTipsButton = exposureMonitorTipsButton;
        this.firstButton = firstButton;
        this.guidelines = guidelines;
        this.keyScreenGuidelineBinding = keyScreenGuidelineBinding;
        this.listAnchor = listAnchor;
        this.mainLayout = mainLayout;
        this.panelContainer = panelContainer;
        this.previewGuideline = previewGuideline;
        this.proTipsView = proTipsView;
        this.secondButton = secondButton;
        this.sliderContainer = sliderContainer;
        this.thirdButton = thirdButton;
        this.tipsButtonAnchor = tipsButtonAnchor;
        this.zebraPatternSlider = zebraPatternSlider;
    }

    public static ExposureMonitorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same pattern as the list binding's inflate but for R.layout.menu_exposure_monitor; the
        // generic result is cast to ExposureMonitorBinding at this call, so a binding of another
        // class would fail with ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.menu_exposure_monitor, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /** Guidelines of the menu. */
    public abstract static class Guidelines extends ViewDataBinding {
        public final Guideline centerGuideline;
        public final Guideline endGuideline;
        public final Guideline flexGuideline;
        public final Guideline forwardGuideline;
        public final Guideline reverseGuideline;
        public final Guideline startGuideline;

        /**
         * Static nested class, so it needs no outer binding instance; parameters again follow the
         * field order.
         */
        protected Guidelines(DataBindingComponent bindingComponent, View root, Guideline centerGuideline, Guideline endGuideline, Guideline flexGuideline, Guideline forwardGuideline, Guideline reverseGuideline, Guideline startGuideline) {
            // No local fields, unlike the outer binding's three.
            super(bindingComponent, root, 0);
            this.centerGuideline = centerGuideline;
            this.endGuideline = endGuideline;
            this.flexGuideline = flexGuideline;
            this.forwardGuideline = forwardGuideline;
            this.reverseGuideline = reverseGuideline;
            this.startGuideline = startGuideline;
        }
    }
}
