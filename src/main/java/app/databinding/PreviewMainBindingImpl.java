/*
 * Binding for the main preview layout that treats two included layouts, guideline_preview and
 * guideline_key_screen, as nested bindings within its own rebind cycle. The static tables tell
 * mapBindings where each include and each id-found view sits in a 29-slot array. Invalidation,
 * pending checks, the lifecycle owner and execution are all passed on to both nested bindings. A
 * whole-object change in either nested binding sets its own bit in dirtyFlags.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.FloatingControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.FloatingFocusControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.oceanmode.capturefrequency.CaptureFrequencyView;
import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

public final class PreviewMainBindingImpl extends PreviewMainBinding {

    /**
     * Built once in the static block and shared by all instances.
     */
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are 29 slots, indexes 0 to 28. The id table below reaches 28, so a new slot means
        // a larger size here.
        includedLayouts = new IncludedLayouts(29);
        // These three arrays are parallel. Slot 1 gets guideline_preview, and slot 2 gets
        // guideline_key_screen. Keep all three aligned when editing.
        int[] includeIds = {1, 2};
        String[] includeTags = {"guideline_preview", "guideline_key_screen"};
        int[] includeLayouts = {R.layout.guideline_preview, R.layout.guideline_key_screen};
        // The first argument, 0, makes both includes children of the view in slot 0.
        includedLayouts.setIncludes(0, includeTags, includeIds, includeLayouts);

        // These views are matched by resource id rather than by tag, filling slots 3 to 28 after
        // the root and the two includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_boundary_display, 3);
        sViewsWithIds.put(R.id.right_boundary_display, 4);
        sViewsWithIds.put(R.id.mode_title, 5);
        sViewsWithIds.put(R.id.scene_title, 6);
        sViewsWithIds.put(R.id.photo_size_indicator, 7);
        sViewsWithIds.put(R.id.photo_size_exposure_center, 8);
        sViewsWithIds.put(R.id.aeaf_exposure_button_center, 9);
        sViewsWithIds.put(R.id.mode_indicator_center, 10);
        sViewsWithIds.put(R.id.display_mode_left, 11);
        sViewsWithIds.put(R.id.display_mode, 12);
        sViewsWithIds.put(R.id.display_mode_right, 13);
        sViewsWithIds.put(R.id.display_mode_bottom, 14);
        sViewsWithIds.put(R.id.capture_frequency_view, 15);
        sViewsWithIds.put(R.id.aeaf_lock_karma_left_image, 16);
        sViewsWithIds.put(R.id.aeaf_lock_karma_x3_right_image, 17);
        sViewsWithIds.put(2131362825, 18);
        sViewsWithIds.put(R.id.ev_button_ghost, 19);
        sViewsWithIds.put(R.id.ev_locked_aeafValue_ghost, 20);
        sViewsWithIds.put(R.id.item_decoration_bottom, 21);
        sViewsWithIds.put(R.id.karma_info_item_decoration, 22);
        sViewsWithIds.put(R.id.iso_item_decoration, 23);
        sViewsWithIds.put(R.id.focus_item_decoration, 24);
        sViewsWithIds.put(R.id.shutter_speed_item_decoration, 25);
        sViewsWithIds.put(R.id.ev_item_decoration, 26);
        sViewsWithIds.put(R.id.wb_item_decoration, 27);
        sViewsWithIds.put(R.id.horizontal_levels_item_decoration, 28);
    }

    /**
     * Bit 0x1 marks a change in guidelineKeyScreen, 0x2 a change in guidelinePreview and 0x4 a
     * full invalidation. A value of 0 means this binding itself has nothing pending.
     */
    public long dirtyFlags;

    public PreviewMainBindingImpl(DataBindingComponent dataBindingComponent, View view,
            Guideline topBoundaryDisplay, TextView sceneTitle,
            LinearLayout rightBoundaryDisplay, ImageView rightBoundaryDisplay2,
            StrokedTextView modeTitle, LinearLayout leftBoundaryDisplay,
            StrokedTextView leftBoundaryDisplay2, CaptureFrequencyView captureFrequencyView,
            ImageButton displayModeBottom, GuidelinesBinding guidelinePreview,
            ConstraintLayout displayMode, LinearLayout displayModeTop,
            ConstraintLayout displayModeLeft, FloatingControlPanelView floatingWidget,
            FloatingFocusControlPanelView focusFloatingWidget, ImageButton displayModeRight,
            ConstraintLayout strokedTextCenter, GuidelinePreviewBinding guidelineKeyScreen,
            ConstraintLayout strokedTextBottom, ImageView photoSizeExposureCenter,
            TextView touchAeAi, Guideline bottomBoundaryDisplay,
            ImageView sceneTitle2, Guideline photoSizeIndicator) {
        super(dataBindingComponent, view, topBoundaryDisplay, sceneTitle, rightBoundaryDisplay,
                rightBoundaryDisplay2, modeTitle, leftBoundaryDisplay, leftBoundaryDisplay2,
                captureFrequencyView, displayModeBottom, guidelinePreview, displayMode,
                displayModeTop, displayModeLeft, floatingWidget, focusFloatingWidget,
                displayModeRight, strokedTextCenter, guidelineKeyScreen,
                strokedTextBottom, photoSizeExposureCenter, touchAeAi, bottomBoundaryDisplay,
                sceneTitle2, photoSizeIndicator);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is assigned rather than ORed, so a full invalidation replaces any pending
            // change bits with 0x4.
            dirtyFlags = 0x4L;
        }
        guidelineKeyScreen.invalidateAll();
        guidelinePreview.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first. The nested bindings are asked only when this one is
            // clean, and any dirty child makes the whole binding pending.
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
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding keeps both nested bindings observing with the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        guidelineKeyScreen.setLifecycleOwner(lifecycleOwner);
        guidelinePreview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 goes to the key-screen handler and 1 to the preview handler. Any other id
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeGuidelineKeyScreen((GuidelinePreviewBinding) object, fieldId);
            case 1:
                return onChangeGuidelinePreview((GuidelinesBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGuidelineKeyScreen(GuidelinePreviewBinding object, int fieldId) {
        // Field id 0 is the data binding id for a change of the whole object. Other field ids
        // return false and set no bit.
        if (fieldId == 0) {
            synchronized (this) {
                // The lock is taken because invalidateAll and executeBindings also write this
                // flag.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGuidelinePreview(GuidelinesBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Sets bit 0x2 and leaves the key-screen and invalidation bits as they are. For
                // example, after both handlers run, dirtyFlags is 0x3.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the children run, so a change reported while they
            // execute sets a fresh bit instead of being wiped.
            this.dirtyFlags = 0;
        }
        // Runs each nested binding's executeBindings now, key screen first, so both are current
        // when this call returns.
        ViewDataBinding.executeBindingsOn(guidelineKeyScreen);
        ViewDataBinding.executeBindingsOn(guidelinePreview);
    }
}
