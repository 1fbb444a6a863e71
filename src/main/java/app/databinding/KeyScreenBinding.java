package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Base for the key screen layout. It holds a root ConstraintLayout and the binding of its included
 * guideline layout.
 */
public abstract class KeyScreenBinding extends androidx.databinding.ViewDataBinding {

    public static final int INCLUDE_INDEX$space;
    public final GuidelinesBinding keyScreenBinding;
    public final ConstraintLayout layout;

    static {
        INCLUDE_INDEX$space = 0;
    }

    public KeyScreenBinding(DataBindingComponent bindingComponent, View root, GuidelinesBinding keyScreenBinding,
            ConstraintLayout layout) {
        // 1 observable local field: the included keyScreenBinding.
        super((Object) bindingComponent, root, 1);
        this.keyScreenBinding = keyScreenBinding;
        this.layout = layout;
    }
}
