/*
 * Concrete binding for the lens button layout. It has no variables or expressions, so its only
 * state is a single dirty bit that invalidateAll sets, executeBindings clears and
 * hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomLensImageButton;

public final class FloatZoomLensImageButtonBindingImpl extends FloatZoomLensImageButtonBinding {
    /**
     * The views with these ids fill slots 1 to 3; slot 0 is left for the root.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363539, 1);
        VIEW_IDS.put(2131363116, 2);
        VIEW_IDS.put(2131362484, 3);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 1 is the only bit this binding uses, and any nonzero value counts as pending.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The views arrive already located; this constructor neither maps nor tags them.
     */
    public FloatZoomLensImageButtonBindingImpl(DataBindingComponent bindingComponent, View root, ImageView leftImage, ImageView rightImage, RelativeLayout container, FloatZoomLensImageButton button) {
        super(bindingComponent, root, leftImage, rightImage, container, button);
    }
}
