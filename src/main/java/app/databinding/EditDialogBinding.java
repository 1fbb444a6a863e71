/*
 * Concrete edit dialog binding that passes seven already-found views straight to
 * ShootingEditDialogBinding and binds no data. Its only state is one dirty bit: invalidateAll sets
 * it and schedules a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class EditDialogBinding extends ShootingEditDialogBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362773, 1);
        sViewsWithIds.put(2131361985, 2);
        sViewsWithIds.put(2131362329, 3);
        sViewsWithIds.put(2131363368, 4);
        sViewsWithIds.put(2131362021, 5);
        sViewsWithIds.put(2131362035, 6);
        sViewsWithIds.put(2131363046, 7);
    }

    /**
     * Views come in already resolved and are forwarded in the same order. Callers must therefore
     * follow this parameter list, since Button and other types repeat and a swap would still
     * compile.
     */
    public EditDialogBinding(DataBindingComponent bindingComponent, View root, View headerDivider,
            LinearLayout editDialog, Button positiveButton, ConstraintLayout editTextLayout, EditText editText,
            Button negativeButton, TextView title) {
        super(bindingComponent, root, headerDivider, editDialog, positiveButton, editTextLayout, editText,
                negativeButton, title);
    }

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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
