/*
 * Binds the landscape control panel layout, with no variables and no view properties set by
 * executeBindings. Its own state is one dirty-flag word, guarded by this object's monitor.
 * Invalidation, lifecycle owner, pending-binding checks and execution are each passed on to the
 * two included bindings, keyScreenGuideline and previewGuideline. Change notices from those
 * includes arrive through onFieldChange and set one bit each. The next executeBindings then clears
 * the word and runs each include's own pending bindings. The static tables tell mapBindings which
 * layouts are included and where each id-bearing view goes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.galaxyraw.R;

public final class ControlPanelLandBinding extends ControlPanelBaseBinding {

    /**
     * Describes the two include tags so the framework can inflate them and bind them as child
     * bindings instead of plain views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks a change in the preview include, 0x2 one in the guidelines include, and 0x4 a
     * full invalidation; zero means nothing is pending.
     */
    public long mDirtyFlags;

    static {
        // Sized for 19 binding slots: the two includes take slots 1 and 2, and the id-bearing
        // views listed below take slots 3 to 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Both includes sit in the layout at index 0, and the names, slots and layout resources
        // match up by array position; for example "guideline_preview" goes to slot 2 with
        // R.layout.guideline_preview.
        sIncludes.setIncludes(0, new String[]{"guideline_key_screen", "guideline_preview"},
                new int[]{1, 2},
                new int[]{R.layout.guideline_key_screen, R.layout.guideline_preview});
        // Maps each view id to its slot so mapBindings stores views that have an id but no binding
        // expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.grid_line_stub, 3);
        sViewsWithIds.put(R.id.button_remaining_count, 4);
        sViewsWithIds.put(R.id.indicator_container, 5);
        sViewsWithIds.put(R.id.controller_container, 6);
        sViewsWithIds.put(R.id.camcorder_container, 7);
        sViewsWithIds.put(R.id.camcorder_button, 8);
        sViewsWithIds.put(R.id.camcorder_time, 9);
        sViewsWithIds.put(R.id.camcorder_indicator, 10);
        sViewsWithIds.put(R.id.camcorder_mic_state, 11);
        sViewsWithIds.put(R.id.camcorder_mic_on, 12);
        sViewsWithIds.put(R.id.camcorder_mic_off, 13);
        sViewsWithIds.put(R.id.camcorder_mic_text, 14);
        sViewsWithIds.put(R.id.key_screen_zoom_button, 15);
        sViewsWithIds.put(R.id.key_screen_zoom_icon, 16);
        sViewsWithIds.put(R.id.key_screen_zoom_lens, 17);
        sViewsWithIds.put(R.id.key_screen_zoom_lens_num, 18);
    }

    public ControlPanelLandBinding(final DataBindingComponent bindingComponent, final View root,
            final View autoFocusView,
            final Guideline centerHorizontalGuideline, final View
            flashControllerView, final GuidelinesBinding guidelines,
            final View modeNameLayout, final View evfView,
            final GuidelinePreviewBinding guidelineKeyScreen_, final Guideline guidelineLeft2,
            final Guideline guidelineRight2, final ConstraintLayout
            guidelinesScreenLayout, final Barrier rightControllersBarrier, final Guideline
            rightControllersStartGuideline, final ImageButton shutterButton,
            final TextView switchCameraText, final ImageView switchCameraView, final TextView
            zoomIcon,
            final Guideline zoomStartGuideline) {
        super(bindingComponent, root, autoFocusView, centerHorizontalGuideline,
                flashControllerView, guidelines, modeNameLayout, evfView, guidelineKeyScreen_,
                guidelineLeft2, guidelineRight2, guidelinesScreenLayout, rightControllersBarrier,
                rightControllersStartGuideline, shutterButton, switchCameraText, switchCameraView,
                zoomIcon, zoomStartGuideline);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-invalidation bit; the includes keep their
            // own flags, so each is invalidated separately below.
            mDirtyFlags = 4L;
        }
        keyScreenGuideline.invalidateAll();
        previewGuideline.invalidateAll();
        // Only schedules executeBindings; it does not run it here.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked after this binding's own flags, so a pending include keeps the
        // panel reported as pending even when mDirtyFlags is zero.
        if (keyScreenGuideline.hasPendingBindings()) {
            return true;
        }
        if (previewGuideline.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, final Object variable) {
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner to both includes makes anything they observe follow the same lifecycle
        // as this panel.
        super.setLifecycleOwner(lifecycleOwner);
        keyScreenGuideline.setLifecycleOwner(lifecycleOwner);
        previewGuideline.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the GuidelinePreviewBinding include and field 1 is the GuidelinesBinding
        // include. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeMboundView2((GuidelinePreviewBinding) object, fieldId);
            case 1:
                return onChangeMboundView1((GuidelinesBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 counts as a change: it sets bit 0x2 and returns true, which makes
     * ViewDataBinding request a rebind. Any other field id leaves the flags alone and returns
     * false.
     */
    private boolean onChangeMboundView1(GuidelinesBinding Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as for the guidelines include, but it sets bit 0x1. For example, a notice with
     * fieldId 0 turns mDirtyFlags from 0 into 1.
     */
    private boolean onChangeMboundView2(GuidelinePreviewBinding Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The word is cleared without being read because no bit selects any work in this
            // class; executeBindingsOn then runs each include's bindings, if it has any pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(keyScreenGuideline);
        executeBindingsOn(previewGuideline);
    }
}
