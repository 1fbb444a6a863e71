package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of nd_filter_effect_item: the item and the view it frames.
 */
public abstract class TopBarBaseBinding extends ViewDataBinding {
    public final View baseView;

    protected TopBarBaseBinding(DataBindingComponent bindingComponent, View root, View baseView) {
        super(bindingComponent, root, 0);
        this.baseView = baseView;
    }
}
