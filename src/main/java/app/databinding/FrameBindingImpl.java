/*
 * Concrete binding that wraps a root and a FrameLayout supplied by the caller, with no lookup,
 * variables or observed fields. invalidateAll sets mDirtyFlags and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public final class FrameBindingImpl extends FrameBinding {
    public static final SparseIntArray pViewIdMap = new SparseIntArray();
    /**
     * Starts at 0, and the constructor does not call invalidateAll, so a new instance reports no
     * pending bindings.
     */
    public long mDirtyFlags;

    static {
        pViewIdMap.put(2131362941, 1);
        pViewIdMap.put(2131362943, 2);
        pViewIdMap.put(2131362942, 3);
        pViewIdMap.put(2131363052, 4);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so the only work is clearing the flag under the same lock that
        // hasPendingBindings reads it with.
        synchronized (this) {
            mDirtyFlags = 0;
        }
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

    public FrameBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout base) {
        super(bindingComponent, root, base);
    }
}
