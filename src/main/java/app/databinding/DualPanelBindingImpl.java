/*
 * Keeps the dirty state of a binding whose two constraint layouts and two text views arrive
 * ready-made and go straight to the base class. invalidateAll sets mDirtyFlags to 1 and requests a
 * rebind, executeBindings resets it to 0, and hasPendingBindings reports whether it is non-zero.
 * All three use the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class DualPanelBindingImpl extends DualPanelBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();

    /**
     * Defaults to 0, and the constructor does not call invalidateAll, so hasPendingBindings is
     * false until something else invalidates the binding.
     */
    public long mDirtyFlags;

    static {
        sViewIds.put(2131362064, 1);
        sViewIds.put(2131362065, 2);
        sViewIds.put(2131362066, 3);
    }

    public DualPanelBindingImpl(DataBindingComponent component, View root, ConstraintLayout layoutOne,
            ConstraintLayout layoutTwo, TextView textOne, TextView textTwo) {
        super(component, root, layoutOne, layoutTwo, textOne, textTwo);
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
