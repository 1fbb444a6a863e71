/*
 * Concrete item binding with no variables: the constructor forwards the text and frame views
 * without mapping or invalidating, so the dirty flag stays 0 until invalidateAll sets it to 1 and
 * requests a rebind; executeBindings then clears it and updates nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

public final class FlexControlPanelSimpleItemBindingImpl extends FlexControlPanelSimpleItemBinding {
    public long mDirtyFlags;
    /**
     * One key paired with binding index 1, filled once in the static block.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    public FlexControlPanelSimpleItemBindingImpl(DataBindingComponent bindingComponent, View root, StrokedTextView strokedText, FrameLayout frame) {
        // Argument order is text then frame, matching the base constructor.
        super(bindingComponent, root, strokedText, frame);
    }

    static {
        sViewIds.put(2131362926, 1);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
