/*
 * Concrete header binding over a text view and a constraint layout, with no variables or observed
 * fields. Its only state is a dirty flag: invalidateAll sets it to 1 before requesting a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ZoomHeaderBindingImpl extends TitleBindingBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps three view ids to slots 1 to 3, after the root at slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363364, 1);
        sViewsWithIds.put(2131362263, 2);
        sViewsWithIds.put(2131362018, 3);
    }

    /**
     * 0 at construction, so nothing is pending until invalidateAll runs.
     */
    public long mDirtyFlags;

    public ZoomHeaderBindingImpl(DataBindingComponent bindingComponent, View root, TextView textView,
             ConstraintLayout layout) {
        super(bindingComponent, root, textView, layout);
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
        // Accepts every variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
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
            // Set under the lock before requestRebind, so the scheduled executeBindings sees it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
