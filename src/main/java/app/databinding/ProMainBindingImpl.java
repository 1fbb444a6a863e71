/*
 * Binding for the main pro-mode layout that treats two included guideline layouts as child
 * bindings inside its own rebind cycle. The static tables describe where the includes and the
 * id-found views sit in the binding array. The constructor receives the resolved views and passes
 * them to the parent in the same order. Invalidation, pending checks, the lifecycle owner and
 * execution are all forwarded to both children. A whole-object change in either child sets that
 * child's bit in dirtyFlags.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;

/**
 * Binding implementation that includes the two guideline layouts.
 */
public final class ProMainBindingImpl extends ProMainBinding {

    /**
     * Built once in the static block and shared by all instances.
     */
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 35 slots, indexes 0 to 34. The highest index used below is 34, so adding a view means
        // growing this size too.
        includedLayouts = new IncludedLayouts(35);
        // These three arrays are parallel. Slot 1 gets the guideline_key_screen include, and
        // slot 2 gets guideline_preview. Reordering one
        // array without the others pairs the wrong tags with the wrong layouts.
        int[] includeIds = {1, 2};
        String[] includeTags = {"guideline_key_screen", "guideline_preview"};
        int[] includeLayouts = {R.layout.guideline_key_screen, R.layout.guideline_preview};
        // The first argument, 0, makes both includes children of the view in slot 0.
        includedLayouts.setIncludes(0, includeTags, includeIds, includeLayouts);

        // Views found by id take slots 3 to 34, right after the two include slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_boundary_display, 3);
        sViewsWithIds.put(R.id.right_boundary_display, 4);
        sViewsWithIds.put(R.id.mode_title, 5);
        sViewsWithIds.put(R.id.scene_title, 6);
        sViewsWithIds.put(R.id.top_indicator_ghost, 7);
        sViewsWithIds.put(R.id.ev_button, 8);
        sViewsWithIds.put(R.id.ev_indicator_ghost, 9);
        sViewsWithIds.put(R.id.ev_center_display, 10);
        sViewsWithIds.put(R.id.ev_locked_aeafValue, 11);
        sViewsWithIds.put(R.id.settings_button, 12);
        sViewsWithIds.put(R.id.aeaf_lock, 13);
        sViewsWithIds.put(R.id.aeaf_lock_iso_left_image, 14);
        sViewsWithIds.put(R.id.aeaf_lock_iso_left_text, 15);
        sViewsWithIds.put(R.id.aeaf_lock_shutter_speed_right_image, 16);
        sViewsWithIds.put(R.id.aeaf_lock_shutter_speed_right_text, 17);
        sViewsWithIds.put(R.id.aeaf_lock_ev_left_image, 18);
        sViewsWithIds.put(R.id.aeaf_lock_ev_right_image, 19);
        sViewsWithIds.put(R.id.button_bar_container, 20);
        sViewsWithIds.put(R.id.no_capture_relative_area, 21);
        sViewsWithIds.put(R.id.value_control, 22);
        sViewsWithIds.put(R.id.value_scrolls, 23);
        sViewsWithIds.put(R.id.exclamation_marker, 24);
        sViewsWithIds.put(R.id.nd_filter_top_layout, 25);
        sViewsWithIds.put(R.id.nd_filter_value_layout, 26);
        sViewsWithIds.put(R.id.nd_filter_buttons_layout, 27);
        sViewsWithIds.put(R.id.nd_filter_page_indicator, 28);
        sViewsWithIds.put(R.id.nd_filter_perf_view, 29);
        sViewsWithIds.put(R.id.nd_filter_perf_view_guideline, 30);
        sViewsWithIds.put(R.id.nd_filter_flex_guideline, 31);
        sViewsWithIds.put(R.id.nd_filter_menu_anchor, 32);
        sViewsWithIds.put(R.id.nd_filter_start_button, 33);
        sViewsWithIds.put(R.id.nd_filter_end_button, 34);
    }


    /**
     * Bit 0x1 means the key-screen child changed, 0x2 means the other guideline child changed and
     * 0x4 means the whole binding was invalidated. A value of 0 says only that this binding itself
     * is clean, since a child may still be dirty.
     */
    public long dirtyFlags;

    public ProMainBindingImpl(DataBindingComponent dataBindingComponent, View view,
            Guideline leftBoundaryDisplay, Guideline rightBoundaryDisplay,
            Guideline topOrientationDisplay, Guideline bottomOrientationDisplay,
            Guideline centerVerticalDisplay, Guideline centerHorizontalDisplay,
            GuidelinesBinding guidelineKeyScreen, Guideline displayRoundedTopBoundaryDisplay,
            ImageButton capture, ConstraintLayout buttonBarContainer, ConstraintLayout drawers,
            ConstraintLayout noCaptureRelativeArea,
            Guideline displayRoundedBottomBoundaryDisplay, RecyclerView valueScrolls,
            FloatingContainerWidget floatingWidget, ConstraintLayout containerFloatingMenu,
            TextView modeTitle, GuidelinePreviewBinding guidelinePreview, View exclamationMarker,
            Guideline centerVerticalTipGuideline, ConstraintLayout ndFilterTopLayout, ConstraintLayout ndFilterValueLayout, ConstraintLayout ndFilterButtonsLayout, View pageIndicator, View perfView, Guideline perfViewGuideline, Guideline flexGuideline, View menuAnchor, ImageButton startButton, ImageButton endButton) {
        // The parent receives the views in exactly the order of this constructor's parameters, so
        // reordering one list without the other swaps fields.
        super(dataBindingComponent, view, leftBoundaryDisplay, rightBoundaryDisplay,
                topOrientationDisplay, bottomOrientationDisplay, centerVerticalDisplay,
                centerHorizontalDisplay, guidelineKeyScreen, displayRoundedTopBoundaryDisplay,
                capture, buttonBarContainer, drawers, noCaptureRelativeArea,
                displayRoundedBottomBoundaryDisplay, valueScrolls, floatingWidget,
                containerFloatingMenu, modeTitle, guidelinePreview, exclamationMarker,
                centerVerticalTipGuideline, ndFilterTopLayout, ndFilterValueLayout, ndFilterButtonsLayout, pageIndicator, perfView, perfViewGuideline, flexGuideline, menuAnchor, startButton, endButton);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment means a full invalidation drops any individual change bits and
            // leaves only 0x4.
            dirtyFlags = 0x4L;
        }
        // Each child marks its own dirty state, so hasPendingBindings later reports true through
        // the children as well as through bit 0x4.
        guidelineKeyScreen.invalidateAll();
        guidelinePreview.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns on this binding's own bits first. The children are asked, key screen then
            // preview, only when this binding is clean.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (guidelineKeyScreen.hasPendingBindings()) {
            return true;
        }
        if (guidelinePreview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every id as handled and stores nothing.
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The children get the same owner, so the whole tree follows one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        guidelineKeyScreen.setLifecycleOwner(lifecycleOwner);
        guidelinePreview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 routes to the key-screen handler and 1 to the screen handler. Anything
        // else reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeGuidelineKeyScreen((GuidelinePreviewBinding) object, fieldId);
            case 1:
                return onChangeGuidelineScreen((GuidelinesBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGuidelineKeyScreen(GuidelinePreviewBinding object, int fieldId) {
        // Only field id 0, a change of the whole object, marks this binding dirty. Returning true
        // tells ViewDataBinding that a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                // ORs in bit 0x1, so bits set by the other child or by invalidateAll survive.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGuidelineScreen(GuidelinesBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Sets bit 0x2 for this child. For example, after both children report, dirtyFlags
                // is 0x1 | 0x2 = 0x3.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to read from the flags first, so they are simply
            // cleared before the children run.
            this.dirtyFlags = 0;
        }
        // Runs each child's bindings synchronously, key screen first, so both are current when
        // this call returns.
        ViewDataBinding.executeBindingsOn(guidelineKeyScreen);
        ViewDataBinding.executeBindingsOn(guidelinePreview);
    }
}
