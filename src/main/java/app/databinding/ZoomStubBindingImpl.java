/*
 * Concrete binding for a layout that holds a single view stub, reached through the ViewStubProxy
 * passed to the constructor. It has no variables or observed fields. Its dirty flag is set by
 * invalidateAll and cleared by executeBindings, which also runs the stub's inner binding once the
 * stub has been inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

public final class ZoomStubBindingImpl extends ViewStubBindingBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The stub's id takes slot 1, after the root at slot 0.
        sViewsWithIds.put(2131363561, 1);
    }

    /**
     * 0 at construction, so nothing is pending until invalidateAll runs.
     */
    public long mDirtyFlags;

    public ZoomStubBindingImpl(DataBindingComponent bindingComponent, View root, ViewStubProxy zoomStub) {
        super(bindingComponent, root, zoomStub);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts every variable id without storing anything.
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding returns null until the stub is inflated, and stays null if the inflated
        // layout has no binding. Without this check, executeBindingsOn would be called with null.
        if (stubProxy.getBinding() != null) {
            executeBindingsOn(stubProxy.getBinding());
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
