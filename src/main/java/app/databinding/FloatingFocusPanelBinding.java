/*
 * Holds typed references to the floating focus panel's views and to its included guideline preview
 * binding, and inflates R.layout.floating_focus_control_panel_layout with the default component.
 * The constructor reserves one observed local field, which FloatingFocusPanelBindingImpl uses for
 * that included binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.app.galaxyraw.R;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public abstract class FloatingFocusPanelBinding extends androidx.databinding.ViewDataBinding {

    public static final int INCLUDE_INDEX$space;
    public final android.widget.ImageButton collapseButton;
    public final com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusCollapsedPanelView collapsedPanel;
    /**
     * Included binding. The subclass invalidates, checks, executes and gives the lifecycle owner
     * to it along with this binding.
     */
    public final app.databinding.GuidelinePreviewBinding guidelinePreviewBinding;
    public final androidx.constraintlayout.widget.ConstraintLayout panelLayout;
    public final com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocusslidercontainer.FloatingFocusSliderContainerView sliderContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout sliderLayout;

    static {
        INCLUDE_INDEX$space = 0;
    }

    /**
     * Parameter order differs from field order: sliderLayout comes before panelLayout, and
     * guidelinePreviewBinding comes before sliderContainer. Positional callers must follow this
     * list, because the two ConstraintLayouts would swap silently.
     */
    public FloatingFocusPanelBinding(DataBindingComponent bindingComponent, View root
        , android.widget.ImageButton collapseButton
        , com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusCollapsedPanelView collapsedPanel
        , androidx.constraintlayout.widget.ConstraintLayout sliderLayout
        , androidx.constraintlayout.widget.ConstraintLayout panelLayout
        , app.databinding.GuidelinePreviewBinding guidelinePreviewBinding
        , com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocusslidercontainer.FloatingFocusSliderContainerView sliderContainer
    ) {
        // The 1 reserves one observed local field, which the subclass maps to
        // guidelinePreviewBinding as local field 0 in onFieldChange.
        super((Object) bindingComponent, root, 1);
        this.collapseButton = collapseButton;
        this.collapsedPanel = collapsedPanel;
        this.sliderLayout = sliderLayout;
        this.panelLayout = panelLayout;
        this.guidelinePreviewBinding = guidelinePreviewBinding;
        this.sliderContainer = sliderContainer;
    }

    public static FloatingFocusPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The explicit type argument fixes the generic result of inflateInternal. attachToRoot
        // decides whether the tree is added to root or only takes layout parameters from it.
        return ViewDataBinding.<FloatingFocusPanelBinding>inflateInternal(inflater, R.layout.floating_focus_control_panel_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
