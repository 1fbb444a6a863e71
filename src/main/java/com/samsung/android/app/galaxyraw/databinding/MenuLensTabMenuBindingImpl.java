/*
 * Implements the lens tab menu binding with five slots: the root constraint layout at slot zero
 * and four children located by id. The layout has no variables or observed fields, so the binding
 * cycle only tracks a dirty flag. Construction and invalidateAll set that flag and request a
 * rebind, and executeBindings clears it.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public class MenuLensTabMenuBindingImpl extends MenuLensTabMenuBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 receive the views with these ids, so they must line up with the casts in
        // the private constructor.
        sViewsWithIds.put(R.id.bottom_guideline, 1);
        sViewsWithIds.put(R.id.lens_tab, 2);
        sViewsWithIds.put(R.id.lens_tab_select_bg, 3);
        sViewsWithIds.put(R.id.tabs, 4);
    }

    /**
     * The flag starts non-zero, so hasPendingBindings reports true until the first executeBindings
     * run clears it.
     */
    private long mDirtyFlags = -1L;

    public MenuLensTabMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots, with the root at slot 0 found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MenuLensTabMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            );
        // Clears the root's binding tag once mapping is done, and the id-mapped children never had
        // one.
        this.menuLensTabMenu.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is guarded by the binding's monitor because invalidation may arrive off
                // the UI thread while executeBindings runs on it.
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
