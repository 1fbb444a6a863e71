/*
 * Concrete binding for a dialer tick view inside a frame container, both passed in by the caller.
 * It keeps one dirty bit, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.widget.dialer.DialerTickView;

public final class DialerTickBinding extends DialerTickBindingBase  {

    /**
     * Stays 0 after construction; only invalidateAll sets it.
     */
    public long mDirtyFlags;

    public DialerTickBinding(DataBindingComponent bindingComponent, View root, FrameLayout container, DialerTickView dialerTick) {
        super(bindingComponent, root, container, dialerTick);
    }

    public static final SparseIntArray sViewsWithIds;
    static {
        // A single int key, mapped to slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362281, 1);
    }
    @Override
    public final void executeBindings() {
        // Clears the bit; no view is updated here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public final boolean setVariable(int variableId, Object variable) {
                // Accepts any variable id without storing it.
                return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for any field.
        return false;
    }

}
