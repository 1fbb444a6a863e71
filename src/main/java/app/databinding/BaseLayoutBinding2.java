package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Passes all arguments straight to ViewDataBinding. The subclass chooses the local field count.
 */
public abstract class BaseLayoutBinding2 extends ViewDataBinding {
    public BaseLayoutBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
