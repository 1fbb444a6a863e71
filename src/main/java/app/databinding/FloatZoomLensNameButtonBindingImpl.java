/*
 * Concrete binding for the floating zoom lens name button. It has no variables and observes no
 * fields, so all of its state is one dirty flag. invalidateAll sets that flag and schedules a
 * rebind, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomLensNameButton;

public final class FloatZoomLensNameButtonBindingImpl extends FloatZoomLensNameButtonBinding {

    /**
     * Maps the container, icon and name view ids to slots 1, 2 and 3 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.float_zoom_lens_name_container, 1);
        sViewsWithIds.put(R.id.float_zoom_lens_icon, 2);
        sViewsWithIds.put(R.id.float_zoom_lens_name, 3);
    }

    public FloatZoomLensNameButtonBindingImpl(DataBindingComponent bindingComponent,
            View root, ImageView lensIcon, RelativeLayout nameContainer, TextView lensName,
            FloatZoomLensNameButton lensNameButton) {
        super(bindingComponent, root, lensIcon, nameContainer, lensName, lensNameButton);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this class uses; hasPendingBindings reports true until
            // executeBindings resets it to zero.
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
        // The value is discarded, because no field of this class holds a variable.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change notice never marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; no view property is set.
            mDirtyFlags = 0;
        }
    }
}
