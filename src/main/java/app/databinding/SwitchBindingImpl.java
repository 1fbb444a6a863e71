/*
 * Concrete labs_setting_item binding with no variables and nothing observed. dirtyFlags is its
 * only state, set by invalidateAll and cleared by executeBindings while holding the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class SwitchBindingImpl extends SwitchBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Defaults to 0, and the constructor never invalidates, so hasPendingBindings is false until
     * invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        // Two keys map to slots 1 and 2; slot 0 has no entry.
        viewIdToIndex.put(2131362563, 1);
        viewIdToIndex.put(2131363293, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, as nothing is observed.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public SwitchBindingImpl(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, TextView titleText, SwitchCompat toggleSwitch) {
        // Arguments pass through unchanged, since the casts match the parameter types.
        super((DataBindingComponent)bindingComponent, (View)root, (ConstraintLayout)rootLayout, (TextView)titleText, (SwitchCompat)toggleSwitch);
    }

}
