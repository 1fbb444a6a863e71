/*
 * Builds the preview_overlay_ae_af binding from a twelve-slot array that mapBindings fills. Slot 0
 * is the RelativeLayout root, kept as mboundView0, and slots 1 to 11 come from the id table in the
 * static block. The constructor casts each slot to the type that the superclass field expects and
 * passes the slots in the superclass's parameter order, which differs from slot order. It then
 * clears the root's tag and tags the root with the binding. With no variables and no watched
 * fields, the dirty mask only records whether an invalidation is pending, and executeBindings just
 * clears it.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public class PreviewOverlayAeAfBindingImpl extends PreviewOverlayAeAfBinding  {

    
    
    

    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is an index into the bindings array. Slot 0 is absent because the
        // constructor reads the root from it directly.
        sViewsWithIds.put(R.id.object_tracking_view, 1);
        sViewsWithIds.put(R.id.focus_guide, 2);
        sViewsWithIds.put(R.id.divide_ae_lock_group, 3);
        sViewsWithIds.put(R.id.divide_ae_lock_btn, 4);
        sViewsWithIds.put(R.id.divide_ae_lock_circle, 5);
        sViewsWithIds.put(R.id.divide_ae_lock_text, 6);
        sViewsWithIds.put(R.id.divide_ae_af_lock_group, 7);
        sViewsWithIds.put(R.id.divide_af_ae_lock_btn, 8);
        sViewsWithIds.put(R.id.divide_ae_af_lock_circle, 9);
        sViewsWithIds.put(R.id.divide_ae_af_lock_text, 10);
        sViewsWithIds.put(R.id.ae_af_group, 11);
    }
    // views
    private final RelativeLayout mboundView0;

    public PreviewOverlayAeAfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot plus the eleven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PreviewOverlayAeAfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order. For example, bindings[11]
        // (ae_af_group) goes first and bindings[1] (object_tracking_view) goes last.
        super(bindingComponent, root, 0
            , (com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfGroup) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // The root must be a RelativeLayout, or this cast fails when the binding is built.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit, so a first pass is scheduled and hasPendingBindings reports
        // true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it stands for a full rebind.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

}
