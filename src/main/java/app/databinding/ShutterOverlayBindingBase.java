package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of shooting_mode_pro_focus_control_panel_stub; its views are bound through the binding itself, not through fields.
 */
public abstract class ShutterOverlayBindingBase extends ViewDataBinding {
    protected ShutterOverlayBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
