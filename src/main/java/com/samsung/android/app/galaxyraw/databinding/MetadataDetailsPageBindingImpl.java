/*
 * Implements the metadata details binding with four slots: the rotatable root at slot zero and
 * three children found by id. Because the page declares no variables or observed fields, a rebind
 * does nothing beyond clearing the dirty flag. That flag is set by construction and by
 * invalidateAll, each of which also requests a rebind.
 */
package com.samsung.android.app.galaxyraw.databinding;

import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public class MetadataDetailsPageBindingImpl extends MetadataDetailsPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the bindings array, and these slots must match the casts in
        // the private constructor.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.details, 2);
        sViewsWithIds.put(R.id.metadata_list, 3);
    }

    /**
     * The flag starts at all bits set, so a binding is pending from the start until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public MetadataDetailsPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers the root slot plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MetadataDetailsPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Only the root was found by binding tag, so only its tag is cleared after mapping.
        this.metadataDetailsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is guarded by the binding's monitor so invalidation from any thread stays
        // consistent with executeBindings on the UI thread.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
