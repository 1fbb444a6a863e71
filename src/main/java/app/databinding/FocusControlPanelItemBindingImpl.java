/*
 * Concrete binding for the focus control panel item. It has no variables and observes no fields,
 * so its only state is a dirty flag that invalidateAll sets and executeBindings clears. Neither
 * method sets a view property.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

public final class FocusControlPanelItemBindingImpl extends FocusControlPanelItemBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        // Maps four view ids to slots 1 to 4, so mapBindings keeps those views even though nothing
        // binds them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.touch_back_button, 1);
        sViewsWithIds.put(R.id.touch_back_text, 2);
        sViewsWithIds.put(R.id.touch_back_button_icon, 3);
        sViewsWithIds.put(R.id.touch_back_debug_menu, 4);
    }

    public FocusControlPanelItemBindingImpl(DataBindingComponent bindingComponent, View root,
            FrameLayout frameLayout, Button button, StrokedTextView strokedText) {
        super(bindingComponent, root, frameLayout, button, strokedText);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit in use; any nonzero value makes hasPendingBindings return true.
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
        // The value is ignored, since this class has no variable field to store it in.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so change notices never set the flag.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind; views are left as inflated.
            mDirtyFlags = 0;
        }
    }
}
