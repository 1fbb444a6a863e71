/*
 * Concrete binding for layer_shooting_mode: the root view itself is the one field, so mapBindings
 * needs only a one-slot array and no ID table. No variables are declared, so the dirty flag just
 * records whether the scheduled rebind pass has run.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.shootingmode.ShootingModeLayerView;

public class LayerShootingModeBindingImpl extends LayerShootingModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public LayerShootingModeBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // One slot, holding the root; sViewsWithIds is null because no child view needs mapping.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LayerShootingModeBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShootingModeLayerView) bindings[0]
            );
        // shootingModeLayerMain is the root, so this clears the layout tag on the root before
        // setRootTag attaches the binding to it.
        this.shootingModeLayerMain.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind; clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
