/*
 * Concrete binding for the panel item that takes its three views from the caller. State is one
 * synchronized long. invalidateAll sets it to 1 and requests a rebind, hasPendingBindings tests
 * it, and executeBindings resets it to 0 without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

public final class StrokedTextLayoutBindingImpl extends StrokedTextLayoutBinding {

    /**
     * Left at 0 by the constructor, so a fresh binding reports no pending bindings.
     */
    public long dirtyFlags;

    /**
     * Three keys mapped to slots 1 to 3, built once at class load.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362928, 1);
        viewIdMap.put(2131362926, 2);
        viewIdMap.put(2131363112, 3);
    }

    public StrokedTextLayoutBindingImpl(DataBindingComponent bindingComponent, View root, StrokedTextView captionView,
            FrameLayout frameLayout, StrokedTextView titleView) {
        super(bindingComponent, root, captionView, frameLayout, titleView);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers, so the answer reflects the latest
            // invalidate or execute.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
