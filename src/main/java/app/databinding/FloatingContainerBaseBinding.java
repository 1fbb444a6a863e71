/*
 * Base binding holding two floating container widgets and a recycler list for one layout, with no
 * observed fields; subclasses supply the binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;

public abstract class FloatingContainerBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final FloatingContainerWidget firstContainer;
    public final RecyclerView list;
    public final FloatingContainerWidget secondContainer;

    static {
        DEFAULT_VALUE = 0;
    }

    public FloatingContainerBaseBinding(DataBindingComponent bindingComponent, View root, FloatingContainerWidget firstContainer, RecyclerView list, FloatingContainerWidget secondContainer) {
        // A count of 0 means this binding observes no fields.
        super((Object) bindingComponent, root, 0);
        this.firstContainer = firstContainer;
        this.list = list;
        this.secondContainer = secondContainer;
    }
}
