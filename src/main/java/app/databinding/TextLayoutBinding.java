/*
 * Binds a layout holding a title text view inside a constraint layout. It has no expressions, so
 * executeBindings only clears the pending flag that invalidateAll sets to 1. The views arrive
 * through the constructor already located.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class TextLayoutBinding extends TextLayoutBindingBase {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Begins at 0, so hasPendingBindings is false until invalidateAll is called.
     */
    public long dirtyFlags;

    static {
        // Maps one id to slot 1; the constructor does not consult this table.
        VIEW_IDS.put(2131362263, 1);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as accepted, and nothing is stored.
        return true;
    }

    public TextLayoutBinding(DataBindingComponent dataBindingComponent, View view, TextView textView,
            ConstraintLayout layout) {
        super(dataBindingComponent,
                view,
                textView,
                layout);
    }
}
