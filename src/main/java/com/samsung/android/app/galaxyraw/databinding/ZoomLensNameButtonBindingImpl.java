/*
 * Concrete binding for zoom_lens_name_button. mapBindings walks the root, putting the root at
 * index 0 and each id listed in sViewsWithIds at its mapped index, and the private constructor
 * casts those slots into the base fields. The binding has no variables or observed fields, so
 * mDirtyFlags only records whether the initial pass has run. invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public class ZoomLensNameButtonBindingImpl extends ZoomLensNameButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The index is the array slot the constructor reads as zoomBackground. The size passed to
        // mapBindings must exceed the largest index used here.
        sViewsWithIds.put(R.id.zoom_background, 1);
        sViewsWithIds.put(R.id.zoom_button_text, 2);
    }

    /**
     * -1 has every bit set, so the binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public ZoomLensNameButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array length: slot 0 for the root plus indices 1 and 2 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ZoomLensNameButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomLensNameButton) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag on the root once mapBindings has read it, before setRootTag stores this
        // binding on the root.
        this.zoomButton.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because there are no variables to track.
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
        // Ignores variableId and the value, and reports true for any input.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind. Clearing the flag is what turns hasPendingBindings false
            // after the first pass.
            mDirtyFlags = 0;
        }
    }
}
