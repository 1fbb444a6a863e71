/*
 * Concrete binding for two image views passed in by the caller. Pending work is one dirty flag
 * guarded by the object's monitor. invalidateAll sets it to 1 and requests a rebind, and
 * executeBindings sets it back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class ImagePairBindingImpl extends ImagePairBinding {
    /**
     * Two keys mapped to slots 1 and 2, filled once when the class loads.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(2131363418, 1);
        viewIdMap.put(2131361990, 2);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
            // concurrent reset is seen consistently.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    public ImagePairBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            ImageView firstImage, ImageView secondImage) {
        super(bindingComponent, root, firstImage, secondImage);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No field holds a variable, so the value is discarded and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

}
