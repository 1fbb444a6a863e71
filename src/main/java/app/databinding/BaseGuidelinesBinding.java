/*
 * Keeps six Guideline views of one layout as public final fields, so layout code can move each
 * guideline through its field.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the pro screen's base guidelines, the ones its fold and flip layout updaters
 * constrain to.
 */
public abstract class BaseGuidelinesBinding extends ViewDataBinding {
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final Guideline innerStartGuideline;
    public final Guideline innerEndGuideline;
    public final Guideline controlCenterGuideline;
    public final Guideline previewBottomGuideline;

    /**
     * The constructor only stores the six guidelines. They all share one type, so argument order
     * alone decides which field gets which view.
     */
    public BaseGuidelinesBinding(DataBindingComponent bindingComponent, View root, Guideline startGuideline,
            Guideline endGuideline, Guideline innerStartGuideline, Guideline innerEndGuideline,
            Guideline controlCenterGuideline, Guideline previewBottomGuideline) {
        // Zero local fields are allocated because this binding observes nothing.
        super((Object) bindingComponent, root, 0);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.innerStartGuideline = innerStartGuideline;
        this.innerEndGuideline = innerEndGuideline;
        this.controlCenterGuideline = controlCenterGuideline;
        this.previewBottomGuideline = previewBottomGuideline;
    }
}
