/*
 * Concrete binding for a layout holding one ShootingModeLayerView and no variables: the
 * constructor maps the view, clears its binding tag, tags the root and schedules a rebind;
 * executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.layer.shootingmode.ShootingModeLayerView;

public final class ShootingModeLayerBindingImpl extends ShootingModeLayerBinding {
    public long mDirtyFlags;

    public ShootingModeLayerBindingImpl(View root, DataBindingComponent bindingComponent) {
        // One slot is mapped; slot 0 must be a ShootingModeLayerView or the cast below throws.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ShootingModeLayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ShootingModeLayerView) bindings[0]);
        this.mDirtyFlags = -1L;
        // Clears the binding tag that mapping read.
        this.shootingModeLayer.setTag(null);
        setRootTag(root);
        // Replaces the -1 above with 1, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
