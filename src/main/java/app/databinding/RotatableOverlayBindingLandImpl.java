/*
 * Concrete RotatableBinding with no variables and no observed fields. Its binding work is one
 * dirty flag: invalidateAll sets the flag to 1 and requests a rebind, hasPendingBindings reads it,
 * and executeBindings resets it to 0 without updating views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

public final class RotatableOverlayBindingLandImpl extends RotatableBinding {
    
    /**
     * Maps three view ids to binding slots 1 to 3, with slot 0 left for the root view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    
    public RotatableOverlayBindingLandImpl(DataBindingComponent bindingComponent,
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
        // Resets under the lock shared with invalidateAll, so a flag set on another thread is
        // either seen here or left for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
