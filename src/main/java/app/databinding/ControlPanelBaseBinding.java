/*
 * Holds typed references to the views of one inflated layout, plus two nested bindings for its
 * included guideline layouts, so a subclass can bind them and callers can reach views without id
 * lookups. A subclass passes every view to the constructor, which stores each one once in a public
 * final field. The two nested bindings are why the base reserves two observed local fields, which
 * ControlPanelLandBinding uses to hear changes from the included bindings.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

/** Base binding of popup_pro_tips: the tips container, its texts, image, close button and the areas and guidelines it is placed by. */
public abstract class ControlPanelBaseBinding extends ViewDataBinding {
    public final View bottomArea;
    public final Guideline bottomGuideline;
    public final ImageButton closeButton;
    public final Guideline controlPanelGapGuideline;
    public final TextView descriptionText;
    public final View evMeteringArea;
    public final View exposureMonitor;
    public final GuidelinesBinding keyScreenGuideline;
    public final View manualOptionArea;
    public final Guideline manualOptionTopAnchor;
    public final GuidelinePreviewBinding previewGuideline;
    public final Guideline shutterAreaGuideline;
    public final Barrier tipsBarrier;
    public final ConstraintLayout tipsContainer;
    public final ImageView tipsImage;
    public final TextView titleText;
    public final Guideline topGuideline;

    /**
     * Views are matched by position, and many share a type such as View or Guideline, so a
     * subclass that passes them in another order still compiles but puts the wrong view in a
     * field.
     */
    protected ControlPanelBaseBinding(DataBindingComponent bindingComponent, View root, View bottomArea,
            Guideline bottomGuideline, View evMeteringArea, GuidelinesBinding keyScreenGuideline, View exposureMonitor,
            View manualOptionArea, GuidelinePreviewBinding previewGuideline, Guideline controlPanelGapGuideline,
            Guideline manualOptionTopAnchor, ConstraintLayout tipsContainer, Barrier tipsBarrier,
            Guideline shutterAreaGuideline, ImageButton closeButton, TextView descriptionText, ImageView tipsImage,
            TextView titleText, Guideline topGuideline) {
        // The 2 is the count of local fields the library observes. ControlPanelLandBinding maps
        // field 0 to previewGuideline and field 1 to keyScreenGuideline, so this count and that
        // switch have to change together.
        super(bindingComponent, root, 2);
        this.bottomArea = bottomArea;
        this.bottomGuideline = bottomGuideline;
        this.closeButton = closeButton;
        this.controlPanelGapGuideline = controlPanelGapGuideline;
        this.descriptionText = descriptionText;
        this.evMeteringArea = evMeteringArea;
        this.exposureMonitor = exposureMonitor;
        this.keyScreenGuideline = keyScreenGuideline;
        this.manualOptionArea = manualOptionArea;
        this.manualOptionTopAnchor = manualOptionTopAnchor;
        this.previewGuideline = previewGuideline;
        this.shutterAreaGuideline = shutterAreaGuideline;
        this.tipsBarrier = tipsBarrier;
        this.tipsContainer = tipsContainer;
        this.tipsImage = tipsImage;
        this.titleText = titleText;
        this.topGuideline = topGuideline;
    }

    /**
     * root supplies the layout params, and when attachToRoot is true the inflated view is also
     * added to it. The binding is built with the library's default component.
     */
    public static ControlPanelBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.popup_pro_tips, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
