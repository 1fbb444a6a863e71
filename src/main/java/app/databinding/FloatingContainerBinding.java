/*
 * Binding for a layout whose inflation yields several top-level views. The public constructor
 * finds three views with mapBindings and passes the RecyclerView and two container widgets to the
 * base class. It then clears their tags, tags the roots and invalidates. After that, the only
 * state is a single dirty flag, and no view property is ever bound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;

public final class FloatingContainerBinding extends FloatingContainerBaseBinding {

    public long mDirtyFlags;

    /**
     * root holds the layout's top-level views. mapBindings searches all of them for three tagged
     * views and returns them in an array indexed by slot.
     */
    public FloatingContainerBinding(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // Receives the views found by mapBindings
    private FloatingContainerBinding(DataBindingComponent bindingComponent, View[] root,
            Object[] bindings) {
        // root[0] becomes this binding's root. Slot 0 is the list, and slots 1 and 2 are the first
        // and second containers. If the layout puts other view types in those slots, these casts
        // throw ClassCastException.
        super(bindingComponent, root[0]
                , (FloatingContainerWidget) bindings[1]
                , (RecyclerView) bindings[0]
                , (FloatingContainerWidget) bindings[2]
        );
        this.mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to locate these views.
        this.firstContainer.setTag(null);
        this.list.setTag(null);
        this.secondContainer.setTag(null);
        // Tags every root view with this binding so DataBindingUtil can find it again from any of
        // them.
        setRootTag(root);
        // Sets the flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
