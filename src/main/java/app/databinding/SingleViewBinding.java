/*
 * Abstract binding that keeps one extra view in a final field and declares no observable local
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {
    public final View rootChild;
    public SingleViewBinding(DataBindingComponent bindingComponent, View root, View rootChild) {
        super((Object) bindingComponent, root, 0);
        this.rootChild = rootChild;
    }
}
