package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of widget_zoom_rocker_slider; its views are bound through the binding itself, not through fields.
 */
public abstract class ModeSwitchBindingBase extends ViewDataBinding {
    protected ModeSwitchBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
