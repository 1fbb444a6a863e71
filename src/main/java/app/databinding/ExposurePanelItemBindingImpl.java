/*
 * Concrete binding for a panel item whose frame container comes from the caller. One dirty bit is
 * set by invalidateAll, reported by hasPendingBindings and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public final class ExposurePanelItemBindingImpl extends ExposurePanelItemBinding  {

    /**
     * The constructor does not set it, so it stays 0 and no bindings are pending until
     * invalidateAll runs.
     */
    public long mDirtyFlags;

    public ExposurePanelItemBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout container) {
        super(bindingComponent, root, container);
    }

    public static final SparseIntArray sViewsWithIds;
    static {
        // Four int keys, mapped to slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362941, 1);
        sViewsWithIds.put(2131362943, 2);
        sViewsWithIds.put(2131362942, 3);
        sViewsWithIds.put(2131363052, 4);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings once the bit is set.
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

}
