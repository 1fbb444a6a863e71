/*
 * Concrete binding over a single LinearLayout with no variables. Its dirty flag marks a pending
 * rebind: invalidateAll sets the flag and schedules a rebind, and executeBindings clears it
 * without touching the view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public final class LinearLayoutBinding extends LinearRowBaseBinding {
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int anInt, Object object, int anInt1) {
        return false;
    }

    @Override
    public final boolean setVariable(int anInt, Object object) {
        // Returns true for any id while storing nothing, so setting a variable has no effect on
        // the view.
        return true;
    }

    public LinearLayoutBinding(DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout) {
        super(dataBindingComponent, view, linearLayout);
    }
}
