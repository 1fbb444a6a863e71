/*
 * Concrete binding for a miscellaneous layout, with no variables and no observed fields. A single
 * dirty flag records whether a rebind is pending; invalidateAll sets it and executeBindings clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.samsung.android.app.galaxyraw.R;

public final class MiscLayoutBinding extends MiscLayoutBindingBase {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        // Maps the object-capture layout, its stroked text and the auto photo stabilisation
        // container to slots 1, 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.object_capture_layout, 1);
        sViewsWithIds.put(R.id.object_capture_stroked_text, 2);
        sViewsWithIds.put(R.id.auto_photo_stab_container, 3);
    }

    public MiscLayoutBinding(Object bindingComponent, View root, int variation) {
        // variation is passed straight through to the base class constructor.
        super(bindingComponent, root, variation);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this class uses.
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
        // The value is dropped, since no field holds a variable.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view property depends on any state, so only the flag is reset.
            mDirtyFlags = 0;
        }
    }
}
