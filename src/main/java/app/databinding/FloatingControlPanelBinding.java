/*
 * Base binding for the floating control panel layout. It holds the panel's buttons, collapsed
 * panel, mode selector, slider container, layouts, a guideline and the binding of an included
 * preview guideline layout as public final fields. The constructor only stores what it is given.
 * The static inflate creates an instance through the library, and FloatingControlPanelBindingImpl
 * provides the update logic that watches the include.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.samsung.android.app.galaxyraw.R;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingcollapsedpanel.FloatingCollapsedPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingmodeselector.FloatingModeSelectorView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingslidercontainer.FloatingSliderContainerView;

public abstract class FloatingControlPanelBinding extends ViewDataBinding {
	public static final int sIndex;
	public final ImageButton closeButton;
	public final FloatingCollapsedPanelView collapsedPanel;
	public final ConstraintLayout topLayout;
	public final ConstraintLayout bottomLayout;
	public final FloatingModeSelectorView modeSelector;
	public final ImageButton shutterButton;
	public final GuidelinePreviewBinding previewBinding;
	public final ImageButton galleryButton;
	public final LinearLayout controlRow;
	public final Guideline guideline;
	public final FloatingSliderContainerView sliderContainer;

	static {
		sIndex = 0;
	}

	public FloatingControlPanelBinding(DataBindingComponent bindingComponent, View root, ImageButton closeButton,FloatingCollapsedPanelView collapsedPanel
										  , ConstraintLayout topLayout,ConstraintLayout bottomLayout,FloatingModeSelectorView modeSelector,ImageButton shutterButton, GuidelinePreviewBinding previewBinding
										  ,ImageButton galleryButton,LinearLayout controlRow,Guideline guideline, FloatingSliderContainerView sliderContainer) {
		// The 1 declares one observable local field, which matches id 0, the only id that the
		// subclass's onFieldChange handles.
		super((Object) bindingComponent, root, 1);
		this.closeButton = closeButton;
		this.collapsedPanel = collapsedPanel;
		this.topLayout = topLayout;
		this.bottomLayout = bottomLayout;
		this.modeSelector = modeSelector;
		this.shutterButton = shutterButton;
		// A child binding for the included layout rather than a view; the subclass passes
		// lifecycle, invalidation and execution on to it.
		this.previewBinding = previewBinding;
		this.galleryButton = galleryButton;
		this.controlRow = controlRow;
		this.guideline = guideline;
		this.sliderContainer = sliderContainer;
	}

    public static FloatingControlPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates the floating control panel layout with the default component and returns the
        // binding that the mapper creates for it; root and attachToRoot go to LayoutInflater
        // unchanged.
        return ViewDataBinding.<FloatingControlPanelBinding>inflateInternal(inflater, R.layout.floating_control_panel_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
