package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of metadata_list_item; its views are bound through the binding itself, not through fields.
 */
public abstract class FooterBinding extends ViewDataBinding {
    protected FooterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
