/*
 * Concrete binding for the center-button layout. It is built from an array of root views rather
 * than a single root, and the first root is handed to the parent as the binding's root. It
 * resolves eleven views, clears the tags on four of them, and keeps only a dirty flag, because the
 * layout binds no expressions.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.app.galaxyraw.R;

public class KeyScreenCenterButtonBindingImpl extends KeyScreenCenterButtonBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 10 come from view ids. Slots 0 to 3 hold centerButtonContainer,
        // normalOverlapImage, quickTakeAnimationImage and stopPauseButtonArea, which have no entry
        // here. That is why mapBindings needs 11 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shutter_outline, 4);
        sViewsWithIds.put(R.id.burst_count_text, 5);
        sViewsWithIds.put(R.id.normal_center_button, 6);
        sViewsWithIds.put(R.id.pause_button, 7);
        sViewsWithIds.put(R.id.pause_button_icon, 8);
        sViewsWithIds.put(R.id.stop_button, 9);
        sViewsWithIds.put(R.id.stop_button_icon, 10);
    }

    public KeyScreenCenterButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds));
    }
    private KeyScreenCenterButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            );
        // These four views are the ones missing from sViewsWithIds, and their tags are cleared
        // once they have been located.
        this.centerButtonContainer.setTag(null);
        this.normalOverlapImage.setTag(null);
        this.quickTakeAnimationImage.setTag(null);
        this.stopPauseButtonArea.setTag(null);
        // setRootTag receives the whole roots array, not only roots[0].
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. It overwrites the starting all-ones value, so a pass
                // stays pending until executeBindings runs.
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
        // Every variableId is reported as set, and nothing is stored.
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
            // No views change here. The pass only resets the flag that hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
