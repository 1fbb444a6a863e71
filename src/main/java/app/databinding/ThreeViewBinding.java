/*
 * Concrete binding for a layout with top, middle and bottom views. It has no variables and no
 * observed fields. A single dirty flag, set by invalidateAll and cleared by executeBindings, is
 * its only state, and no view property is ever set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.R;

public final class ThreeViewBinding extends ThreeViewBindingBase {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        // Maps the top, middle and bottom view ids to slots 1, 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.middle_view, 2);
        sViewsWithIds.put(R.id.bottom_view, 3);
    }

    public ThreeViewBinding(DataBindingComponent bindingComponent, View root,
            View topView, View middleView, View bottomView) {
        super(bindingComponent, root, topView, middleView, bottomView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit in use; while it is nonzero, hasPendingBindings returns true.
            mDirtyFlags = 1;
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
    public final boolean setVariable(int variableId, Object variable) {
        // The value is discarded because this class keeps no variable.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so change notices never mark the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared; the three views keep their inflated state.
            mDirtyFlags = 0;
        }
    }
}
