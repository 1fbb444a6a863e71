/*
 * Binds a control panel layout that embeds two included guideline layouts, one for the key screen
 * and one for the preview, and has no expressions of its own. Its only state is the dirtyFlags bit
 * set: bit 1 marks a preview guideline change, bit 2 a key screen guideline change, and bit 4 a
 * full invalidation. Lifecycle, invalidation, pending checks and execution are all passed on to
 * both child bindings, so the children rebind whenever this binding does.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;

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

public final class ControlPanelBinding extends ControlPanelBaseBinding {
    /**
     * Eighteen binding slots: slot 0 is the root, slots 1 and 2 hold the two included child
     * bindings, and slots 3 to 17 hold the views listed in VIEW_IDS.
     */
    public static final IncludedLayouts INCLUDED_LAYOUTS;
    /**
     * Maps each view resource id to its slot in the bindings array, so a view found under one of
     * these ids is stored at the given index.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Every method that reads or writes it holds this binding's monitor while doing so.
     */
    public long dirtyFlags;

    static {
        INCLUDED_LAYOUTS = new IncludedLayouts(18);
        // Both includes sit inside slot 0, the root, and their child bindings go to slots 1 and 2,
        // in the same order as the two layout names.
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"guideline_key_screen", "guideline_preview"}, new int[]{1, 2}, new int[]{R.layout.guideline_key_screen, R.layout.guideline_preview});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363420, 3);
        VIEW_IDS.put(2131361995, 4);
        VIEW_IDS.put(2131362982, 5);
        VIEW_IDS.put(2131363177, 6);
        VIEW_IDS.put(2131361989, 7);
        VIEW_IDS.put(2131362649, 8);
        VIEW_IDS.put(2131362608, 9);
        VIEW_IDS.put(2131362350, 10);
        VIEW_IDS.put(2131363392, 11);
        VIEW_IDS.put(2131363391, 12);
        VIEW_IDS.put(2131363389, 13);
        VIEW_IDS.put(2131363395, 14);
        VIEW_IDS.put(2131363398, 15);
        VIEW_IDS.put(2131363396, 16);
        VIEW_IDS.put(2131363397, 17);
    }

    public ControlPanelBinding(DataBindingComponent bindingComponent, View root, View dividerL, Guideline guidelineL, View dividerR, GuidelinesBinding keyScreenGuideline, View dividerB, View contentLeftArrow, GuidelinePreviewBinding previewGuideline, Guideline content, Guideline centerArrow, ConstraintLayout contentLayout, Barrier contentRightArrow, Guideline guidelineB, ImageButton imageButton, TextView firstText, ImageView image, TextView secondText, Guideline lastGuideline) {
        super(bindingComponent, root, dividerL, guidelineL, dividerR, keyScreenGuideline, dividerB, contentLeftArrow, previewGuideline, content, centerArrow, contentLayout, contentRightArrow, guidelineB, imageButton, firstText, image, secondText, lastGuideline);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The base call runs first so this binding holds the owner; each child then gets the same
        // owner, so their observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.keyScreenGuideline.setLifecycleOwner(lifecycleOwner);
        this.previewGuideline.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, the bit above the two child-change bits, and the assignment drops
            // any bits set before.
            this.dirtyFlags = 4;
        }
        // The children are invalidated before requestRebind, so the rebind that follows finds them
        // dirty as well.
        this.keyScreenGuideline.invalidateAll();
        this.previewGuideline.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are read under the lock; the children are asked afterwards, each guarding
            // its own state, and the first one with pending work ends the check.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.keyScreenGuideline.hasPendingBindings()) {
            return true;
        }
        if (this.previewGuideline.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all of this binding's own work; the two included bindings then
            // run their own pending bindings.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.keyScreenGuideline);
        ViewDataBinding.executeBindingsOn(this.previewGuideline);
    }

    private boolean onChangePreviewGuideline(GuidelinePreviewBinding object, int fieldId) {
        // Only field id 0, a change to the whole observed object, marks the binding dirty; a
        // specific field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeKeyScreenGuideline(GuidelinesBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the preview guideline and 1 is the key screen guideline; a true return
        // makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangePreviewGuideline((GuidelinePreviewBinding) object, fieldId);
            case 1:
                return onChangeKeyScreenGuideline((GuidelinesBinding) object, fieldId);
            default:
                return false;
        }
    }
}
