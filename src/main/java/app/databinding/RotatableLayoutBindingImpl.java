/*
 * Binding for an already found RotatableConstraintLayout that passes it to the base class and
 * tracks only whether a rebind is pending. invalidateAll sets mDirtyFlags to 1 and schedules a
 * rebind, executeBindings sets it back to 0, and hasPendingBindings reports whether it is
 * non-zero. Each of them holds the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

public final class RotatableLayoutBindingImpl extends RotatableLayoutBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(2131362485, 1);
        sViewIds.put(2131362879, 2);
        sViewIds.put(2131361951, 3);
        sViewIds.put(2131363057, 4);
        sViewIds.put(2131362830, 5);
    }

    /**
     * Defaults to 0, and the constructor does not invalidate, so a new instance has no pending
     * bindings.
     */
    public long mDirtyFlags;

    public RotatableLayoutBindingImpl(DataBindingComponent bindingComponent, View root, RotatableConstraintLayout rotatableLayout) {
        super(bindingComponent, root, rotatableLayout);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
