/*
 * Concrete binding for the viewer layout: the constructor maps the layout's views into a 24-slot
 * array, passes them to the abstract parent in its parameter order, and starts a rebind. Slots 1
 * to 23 are found by resource id through the static table. Slot 0, the root ConstraintLayout, is
 * found through its data binding tag, which is cleared afterwards. There are no variables or
 * observed fields, so the dirty flag is the only state a rebind touches.
 */
package com.samsung.android.app.galaxyraw.databinding;

import com.samsung.android.app.galaxyraw.miniviewer.ImageViewPager;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public class ViewerBindingImpl extends ViewerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each view id maps to one slot; indices 1 to 23 are each used once, which leaves 0 for
        // the root.
        sViewsWithIds.put(R.id.top_guideline, 1);
        sViewsWithIds.put(R.id.bottom_guideline, 2);
        sViewsWithIds.put(R.id.image_view_pager, 3);
        sViewsWithIds.put(R.id.touch_delegate, 4);
        sViewsWithIds.put(R.id.overlay_layout, 5);
        sViewsWithIds.put(R.id.top_overlay, 6);
        sViewsWithIds.put(R.id.bottom_overlay, 7);
        sViewsWithIds.put(R.id.metadata_layout, 8);
        sViewsWithIds.put(R.id.image_size, 9);
        sViewsWithIds.put(R.id.image_metadata, 10);
        sViewsWithIds.put(R.id.metadata_details, 11);
        sViewsWithIds.put(R.id.back_button, 12);
        sViewsWithIds.put(R.id.raw_indicator, 13);
        sViewsWithIds.put(R.id.capture_progress_view, 14);
        sViewsWithIds.put(R.id.button_group, 15);
        sViewsWithIds.put(R.id.light_room_button, 16);
        sViewsWithIds.put(R.id.share_button, 17);
        sViewsWithIds.put(R.id.delete_button, 18);
        sViewsWithIds.put(R.id.lr_toast_layout, 19);
        sViewsWithIds.put(R.id.lr_toast_text, 20);
        sViewsWithIds.put(R.id.lr_toast_close_button, 21);
        sViewsWithIds.put(R.id.foreground, 22);
        sViewsWithIds.put(R.id.metadata_details_page, 23);
    }

    public ViewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count must exceed the highest table index. Here that index is 23, so the count
        // is 24, and raising an index past 23 means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ViewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, backButton
        // comes from slot 12, bottomGuideline from slot 2, topGuideline from slot 1 and viewerMain
        // from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.widget.ImageButton) bindings[18]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.samsung.android.app.galaxyraw.miniviewer.ImageViewPager) bindings[3]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (com.samsung.android.app.galaxyraw.miniviewer.MetadataDetailsPage) bindings[23]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageButton) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Only viewerMain is cleared because it is the one view located by tag rather than by id.
        this.viewerMain.setTag(null);
        // Stores this binding on the root so it can be retrieved from that view later.
        setRootTag(root);
        // Called after all fields are assigned, so the scheduled rebind runs against a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks a full rebind as pending, and requestRebind schedules
                // executeBindings to clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means pending, including the all-ones value set before the
            // constructor body runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables, so this ignores its arguments and returns true for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to views; resetting the flag to 0 is the entire rebind.
            mDirtyFlags = 0;
        }
    }

    /**
     * Begins with every bit set and becomes 1 once the constructor calls invalidateAll. Each
     * access in this class is made while holding the lock on this.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
