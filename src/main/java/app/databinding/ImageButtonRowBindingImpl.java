/*
 * Concrete binding for the image-button row that takes its three views directly from the caller.
 * It keeps a one-bit dirty state. invalidateAll sets it and requests a rebind, hasPendingBindings
 * reports it, and executeBindings clears it without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class ImageButtonRowBindingImpl extends ImageButtonRowBinding {

    /**
     * Starts at 0 because the constructor does not invalidate, so no rebind is pending after
     * creation.
     */
    public long dirtyFlags;

    /**
     * Static table filled once at class load, with three keys mapped to slots 1 to 3.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362604, 1);
        viewIdMap.put(2131362082, 2);
        viewIdMap.put(2131363067, 3);
    }

    public ImageButtonRowBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout frameLayout,
            ImageButton firstButton, ImageButton secondButton) {
        super(bindingComponent, root, frameLayout, firstButton, secondButton);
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
