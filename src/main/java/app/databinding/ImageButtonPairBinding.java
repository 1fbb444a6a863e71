/*
 * Binds a layout whose root is a linear layout holding two image buttons, with no variables or
 * expressions. The public constructor maps the views from the root. The private constructor hands
 * them to the base class, clears the root tag and invalidates, so a first rebind is requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public final class ImageButtonPairBinding extends ImageButtonBaseBinding {
    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts at -1, with all bits set, until the private constructor's invalidateAll replaces it
     * with 1.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_IDS = new SparseIntArray();
        // Slots 1 and 2 get the two buttons; slot 0 is the root linear layout.
        VIEW_IDS.put(2131362416, 1);
        VIEW_IDS.put(2131362462, 2);
    }

    public ImageButtonPairBinding(View root, DataBindingComponent bindingComponent) {
        // Three slots, the root plus the two mapped buttons; there are no included layouts, hence
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    // The views are mapped first so they can be handed to the super constructor.
    private ImageButtonPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[1], (ImageButton) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns this
        // binding.
        setRootTag(root);
        // Runs last, after the base fields are set, so the binding starts with a rebind already
        // requested.
        invalidateAll();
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
}
