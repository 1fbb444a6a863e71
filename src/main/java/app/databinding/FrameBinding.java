/*
 * Base binding that exposes one FrameLayout handed in by a subclass and tells ViewDataBinding it
 * observes no local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
    public final FrameLayout frameView;

    public FrameBinding(DataBindingComponent bindingComponent, View root_,
        FrameLayout frameView) {
        super((Object) bindingComponent, root_, 0);
        this.frameView = frameView;
    }
}
