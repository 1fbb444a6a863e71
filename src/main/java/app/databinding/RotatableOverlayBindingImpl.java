/*
 * Concrete RotatableBinding with no variables or observed fields, so binding is only dirty-flag
 * bookkeeping. invalidateAll sets flag 1 and requests a rebind, hasPendingBindings reports whether
 * the flag is nonzero, and executeBindings clears the flag without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

public final class RotatableOverlayBindingImpl extends RotatableBinding {
    
    /**
     * Maps three view ids to binding slots 1 to 3; slot 0 is kept for the root view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    
    public RotatableOverlayBindingImpl(DataBindingComponent bindingComponent,
                                       View root, RotatableConstraintLayout layout) {
        super(bindingComponent, root, layout);
    }
    
    static {
        sViewsWithIds.put(2131361965, 1);
        sViewsWithIds.put(2131362272, 2);
        sViewsWithIds.put(2131362707, 3);
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Clears under the same lock that invalidateAll uses, so hasPendingBindings sees a
        // consistent flag across threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
