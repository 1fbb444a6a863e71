/*
 * Binds a layout whose root may be several views and which holds a single RecyclerView with no
 * expressions; the dirty flag just records that an empty rebind pass is due.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding extends RecyclerBindingBase {
    public long dirtyFlags = -1;

    public RecyclerBinding(DataBindingComponent dataBindingComponent, View[] views) {
        // mapBindings scans every root view for one slot with no includes or id table; slot 0 is
        // the RecyclerView, and views[0] becomes the root, so the array must hold at least one
        // view.
        super(dataBindingComponent, views[0],
                (RecyclerView)mapBindings(dataBindingComponent, views, 1, null, null)[0]);
        recyclerView.setTag(null);
        // Tags every root view with this binding.
        setRootTag(views);

        // Replaces the initial -1 with 1 and schedules the first pass.
        invalidateAll();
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
        return true;
    }
}
