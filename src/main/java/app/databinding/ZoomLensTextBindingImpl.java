/*
 * Binding for a zoom lens text item made of an image, two text views, a ZoomLensTextButton and
 * their layouts, with no variables or observed fields. Its only state is one dirty bit:
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomLensTextButton;

public final class ZoomLensTextBindingImpl extends ZoomLensTextBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six view ids map to slots 1 to 6, leaving slot 0 for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363539, 1);
        sViewsWithIds.put(2131363538, 2);
        sViewsWithIds.put(2131363546, 3);
        sViewsWithIds.put(2131363544, 4);
        sViewsWithIds.put(2131363545, 5);
        sViewsWithIds.put(2131363552, 6);
    }

    /**
     * Views are forwarded to the parent in the same order. firstText and secondText share a type,
     * so a swap would compile and bind the wrong text.
     */
    public ZoomLensTextBindingImpl(DataBindingComponent bindingComponent, View root, ImageView imageView,
            RelativeLayout relativeLayout, TextView firstText, LinearLayout linearLayout,
            ZoomLensTextButton textButton, TextView secondText) {
        super(bindingComponent, root, imageView, relativeLayout, firstText, linearLayout, textButton, secondText);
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
