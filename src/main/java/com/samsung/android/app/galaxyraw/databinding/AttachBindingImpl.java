/*
 * Concrete binding for the attach layout. It finds the six views, hands them to the parent
 * constructor, and afterwards tracks only whether a binding pass is pending. The layout binds no
 * variables or expressions, so a pass only clears the dirty flag and never touches a view.
 */
package com.samsung.android.app.galaxyraw.databinding;

import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.app.galaxyraw.R;

public class AttachBindingImpl extends AttachBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is left for the root view, which
        // is why attachMain is read from bindings[0] and mapBindings is asked for 6 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageToAttach, 1);
        sViewsWithIds.put(R.id.playAttachVideo, 2);
        sViewsWithIds.put(R.id.attachButtonGroup, 3);
        sViewsWithIds.put(R.id.retry, 4);
        sViewsWithIds.put(R.id.okay, 5);
    }

    public AttachBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AttachBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.samsung.android.app.galaxyraw.widget.StrokedTextButton) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.samsung.android.app.galaxyraw.widget.StrokedTextButton) bindings[4]
            );
        // The root's tag is cleared first and then replaced by setRootTag, which stores this
        // binding on root.
        this.attachMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. It replaces the starting all-ones value, and any
                // nonzero value makes hasPendingBindings report true.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing, since the binding holds no
        // variables.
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
            // Resetting to zero makes hasPendingBindings report false until invalidateAll sets bit
            // 0x1 again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
