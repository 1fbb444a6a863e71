/*
 * A thin abstract base that only forwards the component, root and observed field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MiscLayoutBindingBase extends ViewDataBinding {
    public MiscLayoutBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
