/*
 * Concrete binding for a top bar whose one base view comes from the caller. It keeps one dirty
 * bit, which invalidateAll sets, hasPendingBindings reports and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class TopBarBinding extends TopBarBaseBinding  {

    /**
     * Stays 0 after construction because the constructor never calls invalidateAll.
     */
    public long mDirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public static final SparseIntArray sViewsWithIds;
    static {
        // One int key, mapped to slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362783, 1);
    }

    /**
     * Hands root and baseView straight to the base class.
     */
    public TopBarBinding(DataBindingComponent bindingComponent, View root, View baseView) {
        super(bindingComponent, root, baseView);
    }

}
