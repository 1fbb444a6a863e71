/*
 * Abstract data binding that holds four Guideline views, for start, end, top and bottom, as public
 * final fields set once in the constructor. With a local field count of zero it observes no
 * objects; a subclass supplies the binding methods such as executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelinePreviewBinding extends ViewDataBinding {
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final Guideline guidelineTop;
    public final Guideline guidelineBottom;
    
    public GuidelinePreviewBinding(DataBindingComponent _bindingComponent, View _root, Guideline guidelineStart, Guideline guidelineEnd, Guideline guidelineTop, Guideline guidelineBottom) {
        super((Object) _bindingComponent, _root, 0);
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
    }
}
