/*
 * Fills the list-item binding by mapping the inflated tree into a two-slot array and passing both
 * views to the base constructor. Slot 0 holds the root RelativeLayout and slot 1 holds the view
 * with id zoom_item. The binding carries no variables, so its rebind cycle only sets and clears a
 * dirty flag under its own lock.
 */
package com.samsung.android.app.galaxyraw.databinding;

import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutButton;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.app.galaxyraw.R;

public class KeyScreenZoomShortcutListItemBindingImpl extends KeyScreenZoomShortcutListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // zoom_item is the only id mapped here; the root takes slot 0 without an entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.zoom_item, 1);
    }

    public KeyScreenZoomShortcutListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 2 covers the root slot plus the single id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private KeyScreenZoomShortcutListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutButton) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the root's plain tag. setRootTag then records this binding on the root view.
        this.zoomItemLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so the first rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored: any id is accepted without a check, and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; the views keep their inflated state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
