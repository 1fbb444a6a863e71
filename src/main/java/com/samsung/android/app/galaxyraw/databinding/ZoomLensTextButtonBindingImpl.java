/*
 * Concrete binding for zoom_lens_text_button. mapBindings fills a six-slot array, with the root at
 * index 0 and the views listed in sViewsWithIds at indices 1 to 5, and the private constructor
 * casts each slot into the matching base field. With no variables or observed fields, mDirtyFlags
 * only tracks the initial pass: invalidateAll sets bit 0, executeBindings resets it to 0, and
 * hasPendingBindings reports any nonzero value.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public class ZoomLensTextButtonBindingImpl extends ZoomLensTextButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 5 are array slots, not view order. For example, zoom_focus_text maps to 2,
        // and the constructor casts bindings[2] to LinearLayout for zoomFocusText.
        sViewsWithIds.put(R.id.zoom_background, 1);
        sViewsWithIds.put(R.id.zoom_focus_text, 2);
        sViewsWithIds.put(R.id.zoom_button_text, 3);
        sViewsWithIds.put(R.id.zoom_button_x, 4);
        sViewsWithIds.put(R.id.zoom_normal_text, 5);
    }

    /**
     * Starting at -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public ZoomLensTextButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers slot 0 for the root plus the five mapped indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ZoomLensTextButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomLensTextButton) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Removes the tag mapBindings read from the root before setRootTag attaches this binding
        // to it.
        this.zoomButton.setTag(null);
        setRootTag(root);
        // Flags the binding dirty and requests the initial executeBindings.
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
        // Stores nothing and returns true whatever variableId is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed local fields, since the count given to super is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are updated. The reset only ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
