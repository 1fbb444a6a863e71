/*
 * Concrete binding for a collapsed floating panel made of an icon, two stroked text views, a
 * linear container and a frame. The layout has no variables or expressions, so the binding tracks
 * only one dirty bit: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

public final class FloatingCollapsedPanelBindingImpl extends FloatingCollapsedPanelBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        // Five view ids map to slots 1 to 5; slot 0 stays for the root view.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362929, 1);
        VIEW_IDS.put(2131362197, 2);
        VIEW_IDS.put(2131362928, 3);
        VIEW_IDS.put(2131362198, 4);
        VIEW_IDS.put(2131362196, 5);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        // Returns true for any id, including ids this layout never declares, and keeps nothing.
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
        // With no observed fields, every change report is declined.
        return false;
    }

    /**
     * The views arrive already located; this constructor neither maps nor tags them.
     */
    public FloatingCollapsedPanelBindingImpl(DataBindingComponent bindingComponent, View root, ImageView icon,
            StrokedTextView firstText, StrokedTextView secondText, LinearLayout container, FrameLayout frame) {
        super(bindingComponent, root, icon, firstText, secondText, container, frame);
    }
}
