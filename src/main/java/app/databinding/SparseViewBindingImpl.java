/*
 * Concrete SingleViewBinding with no variables and no observed fields. invalidateAll sets flag 1
 * and requests a rebind, hasPendingBindings reports whether the flag is nonzero, and
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class SparseViewBindingImpl extends SingleViewBinding {
    
    /**
     * Maps eleven view ids to binding slots 1 to 11; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    
    public SparseViewBindingImpl(DataBindingComponent bindingComponent,
                                 View root, View rootChild) {
        super(bindingComponent, root, rootChild);
    }
    
    static {
        sViewsWithIds.put(2131363263, 1);
        sViewsWithIds.put(2131363262, 2);
        sViewsWithIds.put(2131363257, 3);
        sViewsWithIds.put(2131363256, 4);
        sViewsWithIds.put(2131361984, 5);
        sViewsWithIds.put(2131363260, 6);
        sViewsWithIds.put(2131363258, 7);
        sViewsWithIds.put(2131363030, 8);
        sViewsWithIds.put(2131363261, 9);
        sViewsWithIds.put(2131362861, 10);
        sViewsWithIds.put(2131362320, 11);
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, since 1 is the only bit this class uses.
                mDirtyFlags = 1L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing under the same lock as invalidateAll keeps hasPendingBindings consistent across
        // threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
