/*
 * Abstract data-binding base for the capture-view layer layout, exposing its views as public final
 * fields that a subclass sets once through the constructor. Unlike the other bindings in this
 * package, it offers no inflate helper of its own.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.captureview.CaptureViewLayerView;
import com.samsung.android.app.galaxyraw.layer.captureview.list.CaptureViewListView;

/** Base binding of layer_capture_view: the capture-view layer, its list, container, guidelines and backgrounds. */
public abstract class CaptureViewBinding extends ViewDataBinding {
    public final View backgroundView;
    public final View blurView;
    public final Guideline bottomGuideline;
    public final CaptureViewLayerView captureLayout;
    public final ConstraintLayout captureViewContainer;
    public final CaptureViewListView captureViewList;
    public final View dimView;
    public final Guideline endGuideline;
    public final Guideline startGuideline;
    public final Guideline topGuideline;

    /**
     * Parameters come in a different order from the field list, so a subclass must pass views in
     * the order declared here; a swap of two arguments of the same type, such as two guidelines,
     * would compile and bind the wrong view.
     */
    protected CaptureViewBinding(DataBindingComponent bindingComponent, View root, Guideline bottomGuideline,
            Guideline endGuideline, CaptureViewListView captureViewList, CaptureViewLayerView captureLayout,
            Guideline startGuideline, Guideline topGuideline, ConstraintLayout captureViewContainer,
            View backgroundView, View blurView, View dimView) {
        // A local field count of 0 means the binding tracks no observable variables.
        super(bindingComponent, root, 0);
        this.backgroundView = backgroundView;
        this.blurView = blurView;
        this.bottomGuideline = bottomGuideline;
        this.captureLayout = captureLayout;
        this.captureViewContainer = captureViewContainer;
        this.captureViewList = captureViewList;
        this.dimView = dimView;
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.topGuideline = topGuideline;
    }
}
