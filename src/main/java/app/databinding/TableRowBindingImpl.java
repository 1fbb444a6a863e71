/*
 * Concrete binding for a table row: the caller supplies the two text views and the row. One dirty
 * bit is set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class TableRowBindingImpl extends TableRowBinding  {

    public long mDirtyFlags;

    /**
     * firstText fills presetItemName and secondText fills presetItemValue, in that order.
     */
    public TableRowBindingImpl(DataBindingComponent bindingComponent, View root, TextView firstText, TextView secondText, TableRow row) {
        super(bindingComponent, root, firstText, secondText, row);
    }

    public static final SparseIntArray sViewsWithIds;
    static {
        // Two int keys, mapped to slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362912, 1);
        sViewsWithIds.put(2131362914, 2);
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
                // Sets the only bit in use and overwrites any earlier value.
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

}
