/*
 * Wraps an already found MultiAfView in a binding whose only state is the dirty flag.
 * invalidateAll sets the flag to 1 and executeBindings resets it, both under the instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.layer.previewoverlay.MultiAfView;

public final class MultiAfBindingImpl extends MultiAfBinding {
    /**
     * Defaults to 0, and the constructor does not invalidate, so nothing is pending until
     * invalidateAll runs.
     */
    public long mDirtyFlags;

    public MultiAfBindingImpl(DataBindingComponent bindingComponent, View root, MultiAfView multiAfView) {
        super(bindingComponent, root, multiAfView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
