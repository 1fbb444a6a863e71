/*
 * Binds the shooting mode overlay layout: its root layer view, buttons, timer, animation view,
 * floating shutter button and guidelines, plus two included guideline layouts, with no variables
 * or expressions of its own. The public constructor maps every view into twenty slots, and the
 * private one passes them to the base class, links the two child bindings and starts with a full
 * invalidation. From then on, dirtyFlags holds bit 1 for a preview guideline change, bit 2 for a
 * key screen guideline change and bit 4 for a full invalidation. Each lifecycle, invalidate,
 * pending check and execute call is repeated on both children.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.ShootingModeOverlayLayerView;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.floatingshutterbutton.FloatingShutterButtonView;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.timer.TimerView;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

public final class ShootingModeOverlayBinding extends ShootingModeOverlayBaseBinding {
    /**
     * Twenty slots: 0 is the root, 1 and 2 are the included child bindings, and 3 to 19 are the
     * views listed in VIEW_IDS.
     */
    public static final IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        INCLUDED_LAYOUTS = new IncludedLayouts(20);
        // Both includes sit in the root, slot 0, and their bindings land in slots 1 and 2, in the
        // order of the two layout names.
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"guideline_key_screen", "guideline_preview"}, new int[]{1, 2}, new int[]{R.layout.guideline_key_screen, R.layout.guideline_preview});
        VIEW_IDS = new SparseIntArray();
        // Slots 3 to 19 are filled from these ids; the private constructor reads each slot by
        // index, so a slot changed here must be changed there too.
        VIEW_IDS.put(2131362982, 3);
        VIEW_IDS.put(2131362980, 4);
        VIEW_IDS.put(2131363420, 5);
        VIEW_IDS.put(2131361995, 6);
        VIEW_IDS.put(2131363497, 7);
        VIEW_IDS.put(2131363498, 8);
        VIEW_IDS.put(2131361966, 9);
        VIEW_IDS.put(2131361965, 10);
        VIEW_IDS.put(2131363496, 11);
        VIEW_IDS.put(2131363387, 12);
        VIEW_IDS.put(2131363385, 13);
        VIEW_IDS.put(2131363087, 14);
        VIEW_IDS.put(2131363503, 15);
        VIEW_IDS.put(2131363088, 16);
        VIEW_IDS.put(2131362418, 17);
        VIEW_IDS.put(2131362417, 18);
        VIEW_IDS.put(2131363495, 19);
    }

    public ShootingModeOverlayBinding(View root, DataBindingComponent bindingComponent) {
        // The slot count 20 must cover every index used by INCLUDED_LAYOUTS and VIEW_IDS, here 0
        // to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    // The views are mapped first so they can be handed to the super constructor.
    private ShootingModeOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot map: slot 0 is the root layer view, slot 1 the key screen
        // guideline child binding and slot 2 the preview guideline child binding, as set in
        // INCLUDED_LAYOUTS.
        super(bindingComponent, root, (Button) bindings[10], (Barrier) bindings[11], (View) bindings[3],
                (RotatableConstraintLayout) bindings[12], (FloatingShutterButtonView) bindings[18],
                (GuidelinesBinding) bindings[1], (ShootingModeOverlayLayerView) bindings[0], (View) bindings[5],
                (GuidelinePreviewBinding) bindings[2], (View) bindings[6], (ImageView) bindings[16],
                (RelativeLayout) bindings[14], (RotatableConstraintLayout) bindings[17], (TimerView) bindings[13],
                (LottieAnimationView) bindings[19], (View) bindings[7], (Guideline) bindings[4]);
        // All bits are set until invalidateAll below replaces the value with 4.
        this.dirtyFlags = -1;
        // Registering the included bindings as contained makes their rebind requests go through
        // this binding instead of being scheduled on their own.
        setContainedBinding(this.keyScreenGuideline);
        setContainedBinding(this.previewGuideline);
        // Clears the tag that mapBindings used to find the root layout view.
        this.mainLayout.setTag(null);
        // Stores this binding on the root view, so later lookups from that view return it.
        setRootTag(root);
        // Runs last, once the child bindings are linked, because it invalidates them too.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The base owner is set first; both children then get the same owner, so their observers
        // follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.keyScreenGuideline.setLifecycleOwner(lifecycleOwner);
        this.previewGuideline.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is the bit above the child-change bits 1 and 2, and the assignment drops any bits
            // already set.
            this.dirtyFlags = 4;
        }
        this.keyScreenGuideline.invalidateAll();
        this.previewGuideline.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are read under the lock; each child is asked afterwards, and the first one
            // with pending work ends the check.
            if (0 != this.dirtyFlags) {
                return true;
            }
        }
        if (this.keyScreenGuideline.hasPendingBindings()) {
            return true;
        } else if (this.previewGuideline.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and keeps nothing, as the layout has no variables.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the flags are cleared here; the two children then run their own pending
            // bindings.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.keyScreenGuideline);
        ViewDataBinding.executeBindingsOn(this.previewGuideline);
    }

    private boolean onChangePreviewGuideline(GuidelinePreviewBinding object, int fieldId) {
        // Only field id 0, a change to the whole child binding, marks bit 1; a specific field id
        // returns false.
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
