/*
 * Concrete binding over one ConstraintLayout with no variables or observed fields. Its views
 * arrive already resolved through the constructor, which neither maps views nor touches the dirty
 * flag, so the flag starts at 0 and hasPendingBindings is false until invalidateAll sets it to 1;
 * executeBindings just clears it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ConstraintBindingImpl extends ConstraintLayoutBinding {
    public long mDirtyFlags;
    /**
     * Filled once at class load with two keys paired to binding indices 1 and 2.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    public ConstraintBindingImpl(DataBindingComponent bindingComponent, View root, ConstraintLayout constraintLayout) {
        super(bindingComponent, root, constraintLayout);
    }

    static {
        sViewIds.put(2131363366, 1);
        sViewIds.put(2131362263, 2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        // Locked so the write cannot interleave with hasPendingBindings or executeBindings on
        // another thread.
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
