/*
 * Implements the main screen binding by mapping seven views: the root at slot zero and six
 * children found through their ids. The layer manager stub among them is wrapped in a proxy. There
 * are no variables or observed fields, so a rebind only clears the dirty flag. It then forwards to
 * the layer manager's own binding once the stub has been inflated.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public class MainBindingImpl extends MainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the slot in the bindings array where mapBindings places the view with that
        // id, and slot 0 is left for the root, which is found by its binding tag.
        sViewsWithIds.put(R.id.camera_preview, 1);
        sViewsWithIds.put(R.id.camera_preview_texture_view, 2);
        sViewsWithIds.put(R.id.layer_manager, 3);
        sViewsWithIds.put(R.id.CameraPausingView, 4);
        sViewsWithIds.put(R.id.attach_layout, 5);
        sViewsWithIds.put(R.id.viewer_layout, 6);
    }

    private long mDirtyFlags = -1L;

    public MainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 must cover the root slot plus the six mapped ids, or mapBindings would have
        // nowhere to put the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (com.samsung.android.app.galaxyraw.MainLayout) bindings[0]
            , (android.view.SurfaceView) bindings[1]
            , (android.view.TextureView) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , (android.widget.FrameLayout) bindings[6]
            );
        // Only the root carried a binding tag, because the other six views were found by id and
        // have no tag to clear.
        this.baseLayout.setTag(null);
        // Linking the proxy to this binding before the stub can inflate gives the inflated layout
        // this binding's component, and it lets executeBindings below reach the child binding.
        this.layerManager.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the monitor so a concurrent hasPendingBindings or
                // executeBindings sees a consistent value.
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
        // the stub only has a binding once it has been inflated
        if (layerManager.getBinding() != null) {
            // executeBindingsOn runs the child's pending bindings in the same pass as this one.
            executeBindingsOn(layerManager.getBinding());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
