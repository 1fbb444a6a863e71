/*
 * Abstract binding that keeps one content view besides the root and observes no fields, passing 0
 * as its local field count.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBaseBinding extends ViewDataBinding {

    public final android.view.View contentView;

    public SingleViewBaseBinding(DataBindingComponent bindingComponent, android.view.View view, android.view.View contentView) {
        super((Object) bindingComponent, view, 0);
        this.contentView = contentView;
    }
}
