/*
 * Concrete binding for a layout with one Button and no variables: the constructor maps the view,
 * clears its binding tag and schedules a rebind, and executeBindings then only resets the dirty
 * flag.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

public final class ButtonBindingImpl extends ButtonBinding {
    /**
     * Nonzero means a rebind is pending; every access here holds this object's lock.
     */
    public long mDirtyFlags;

    public ButtonBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // One binding slot is mapped from the root array; slot 0 must hold a Button or the cast in
        // the private constructor throws.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, null, null));
    }
    private ButtonBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (Button) bindings[0]);
        this.mDirtyFlags = -1L;
        this.button.setTag(null);
        setRootTag(roots);
        // Replaces the -1 above with 1, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
