/*
 * Builds the key_screen_zoom binding by walking an inflated view tree once and collecting the root
 * ZoomView and the twelve id-tagged views into an array. It then hands those views to
 * KeyScreenZoomBinding in that constructor's argument order. executeBindings writes no values into
 * views, so the rebind cycle only tracks a dirty flag. invalidateAll sets the flag and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is still set. After
 * the field initializer, every read and write of the flag happens under this binding's lock.
 */
package com.samsung.android.app.galaxyraw.databinding;

import com.samsung.android.app.galaxyraw.widget.StrokedTextView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.app.galaxyraw.R;

public class KeyScreenZoomBindingImpl extends KeyScreenZoomBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, with slot 0 reserved for the root.
        // For example, R.id.zoom_text goes to slot 3, and the cast of bindings[3] later turns it
        // into the zoomText field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_guideline, 1);
        sViewsWithIds.put(R.id.zoom_text_layout, 2);
        sViewsWithIds.put(R.id.zoom_text, 3);
        sViewsWithIds.put(R.id.zoom_button_x, 4);
        sViewsWithIds.put(R.id.zoom_in_mic, 5);
        sViewsWithIds.put(R.id.zoom_in_mic_circle, 6);
        sViewsWithIds.put(R.id.middle_area, 7);
        sViewsWithIds.put(R.id.lens_button, 8);
        sViewsWithIds.put(R.id.slider_layout, 9);
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(R.id.slider, 11);
        sViewsWithIds.put(R.id.shortcut, 12);
    }
    // views
    @NonNull
    private final com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomView mboundView0;

    /**
     * The array size of 13 is the root slot plus the twelve ids above. mapBindings fills each slot
     * from the tree, and the private constructor consumes the array.
     */
    public KeyScreenZoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private KeyScreenZoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slot order: slot 1 feeds
        // bottomGuideline and slot 8 feeds lensButton. Each cast must match the view class found
        // at its slot, or a ClassCastException ends construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomLensListView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomHorizontalScrollView) bindings[10]
            , (com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomShortcutView) bindings[12]
            , (com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomTickSlider) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.samsung.android.app.galaxyraw.widget.ShutterProgressWheel) bindings[6]
            , (com.samsung.android.app.galaxyraw.widget.StrokedTextView) bindings[3]
            , (com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomTextView) bindings[2]
            );
        // The root ZoomView is held only here; the base class has no field for it.
        this.mboundView0 = (com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomView) bindings[0];
        // Clears the plain tag the inflated root carried. setRootTag then records this binding on
        // the root view so the binding can be found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the dirty flag set, so the first rebind pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flag to 1 under the lock. requestRebind then schedules executeBindings rather
        // than running it at once.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings runs, and again after each
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding keeps no variable fields: the value is neither checked nor stored, and true
        // comes back for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, leaving the views exactly as they were inflated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
