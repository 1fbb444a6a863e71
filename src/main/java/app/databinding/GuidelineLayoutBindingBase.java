/*
 * Holds the six guidelines and two barriers of one layout as public final fields. The protected
 * constructor sets each one once, from views a subclass has already found. No observable fields
 * are registered with the base binding, so nothing here changes through data binding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of guideline_popup_layer: the guidelines and barriers that place a popup.
 */
public abstract class GuidelineLayoutBindingBase extends ViewDataBinding {
    /**
     * Several fields share the Guideline type, so a caller that swaps those arguments still
     * compiles. The constructor's argument order alone ties each view to its field.
     */
    public final Guideline bottomGuideline;
    public final Barrier contentBarrier;
    public final Guideline endGuideline;
    public final Guideline horizontalCenterGuideline;
    public final Guideline middleGuideline;
    public final Guideline startGuideline;
    public final Guideline topGuideline;
    public final Barrier verticalBarrier;

    protected GuidelineLayoutBindingBase(DataBindingComponent bindingComponent, View root,
            Guideline bottomGuideline, Barrier contentBarrier, Guideline endGuideline,
            Guideline horizontalCenterGuideline, Guideline middleGuideline,
            Guideline startGuideline, Guideline topGuideline, Barrier verticalBarrier) {
        // A local field count of 0 means ViewDataBinding observes nothing for this binding.
        super(bindingComponent, root, 0);
        this.bottomGuideline = bottomGuideline;
        this.contentBarrier = contentBarrier;
        this.endGuideline = endGuideline;
        this.horizontalCenterGuideline = horizontalCenterGuideline;
        this.middleGuideline = middleGuideline;
        this.startGuideline = startGuideline;
        this.topGuideline = topGuideline;
        this.verticalBarrier = verticalBarrier;
    }
}
