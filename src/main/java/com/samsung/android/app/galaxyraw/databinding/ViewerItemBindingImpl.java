/*
 * Concrete binding for viewer_item that fills a two-slot array: slot 0 holds the root
 * LinearLayout, found by its tag, and slot 1 holds the image view, found by id. It then passes
 * both views to the parent and schedules a rebind. With no variables or observed fields, its only
 * state is the dirty flag that executeBindings clears.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public class ViewerItemBindingImpl extends ViewerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image view takes slot 1, leaving slot 0 for the root.
        sViewsWithIds.put(R.id.display_image, 1);
    }

    public ViewerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots cover index 1 from the id table plus index 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.samsung.android.app.galaxyraw.miniviewer.ScalableImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the binding tag used to locate the root, so that view no longer carries it.
        this.imageLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 so hasPendingBindings reports true until executeBindings runs.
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
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so any id is accepted and true is returned without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Applies nothing to views; clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set. Every read and write here holds the lock on this, and any nonzero
     * value means a rebind is pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
