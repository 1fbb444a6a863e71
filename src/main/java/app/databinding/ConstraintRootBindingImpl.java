/*
 * Concrete binding over one ConstraintLayout with no variables. The views come in resolved through
 * the constructor; invalidateAll sets the dirty flag to 1 and requests a rebind,
 * hasPendingBindings reports it, and executeBindings only resets it to 0, so a rebind changes no
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ConstraintRootBindingImpl extends ConstraintRootBinding {
    public long mDirtyFlags;
    /**
     * Two keys paired with binding indices 1 and 2, filled once at class load.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    public ConstraintRootBindingImpl(DataBindingComponent bindingComponent, View root, ConstraintLayout constraint) {
        super(bindingComponent, root, constraint);
    }

    static {
        sViewIds.put(2131362263, 1);
        sViewIds.put(2131362015, 2);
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
        // The flag is read under the same lock that invalidateAll and executeBindings write it
        // under.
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
