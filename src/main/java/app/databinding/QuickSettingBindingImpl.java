/*
 * Binds the quick settings layout: a tree of constraint layouts, frames, images, recycler lists
 * and guidelines, plus included layouts, with no variables or expressions of its own. Observed
 * child changes arrive through onFieldChange and each sets one dirty bit: 1 for the preview
 * guideline, 2 for the key screen guideline and 4 for the second key screen guideline.
 * invalidateAll sets bit 8. Lifecycle, invalidation, pending checks and execution are passed on to
 * three child bindings, leftIndicator, shortcutView and rightIndicator, so they follow this
 * binding's state.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingIndicatorList;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingView;

public final class QuickSettingBindingImpl extends QuickSettingBinding {
    /**
     * Thirty-eight slots: slot 0 is the root, slot 1 is a view holding its own include, slots 2 to
     * 4 are the included child bindings, and slots 5 to 37 are the views in VIEW_IDS.
     */
    public static final IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_IDS;
    /**
     * Every method that reads or writes it holds this binding's monitor while doing so.
     */
    public long dirtyFlags;

    static {
        INCLUDED_LAYOUTS = new IncludedLayouts(38);
        // The root, slot 0, holds two includes whose bindings go to slots 2 and 3, matched in
        // order to the two layout names.
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"guideline_key_screen", "guideline_preview"}, new int[]{2, 3}, new int[]{R.layout.guideline_key_screen, R.layout.guideline_preview});
        // The view in slot 1 holds a second key screen guideline include, bound into slot 4; the
        // same layout can be included twice because each include gets its own slot.
        INCLUDED_LAYOUTS.setIncludes(1, new String[]{"guideline_key_screen"}, new int[]{4}, new int[]{R.layout.guideline_key_screen});
        // Each entry sends the view found under that resource id to the given slot; the slots run
        // without gaps from 5 to 37, which makes 33 views.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362510, 5);
        VIEW_IDS.put(2131363420, 6);
        VIEW_IDS.put(2131362983, 7);
        VIEW_IDS.put(2131361995, 8);
        VIEW_IDS.put(2131362980, 9);
        VIEW_IDS.put(2131363005, 10);
        VIEW_IDS.put(2131362986, 11);
        VIEW_IDS.put(2131362981, 12);
        VIEW_IDS.put(2131362987, 13);
        VIEW_IDS.put(2131362985, 14);
        VIEW_IDS.put(2131362990, 15);
        VIEW_IDS.put(2131362991, 16);
        VIEW_IDS.put(2131362992, 17);
        VIEW_IDS.put(2131362997, 18);
        VIEW_IDS.put(2131362988, 19);
        VIEW_IDS.put(2131362989, 20);
        VIEW_IDS.put(2131362993, 21);
        VIEW_IDS.put(2131362996, 22);
        VIEW_IDS.put(2131362995, 23);
        VIEW_IDS.put(2131362994, 24);
        VIEW_IDS.put(2131362565, 25);
        VIEW_IDS.put(2131362567, 26);
        VIEW_IDS.put(2131362568, 27);
        VIEW_IDS.put(2131362566, 28);
        VIEW_IDS.put(2131363000, 29);
        VIEW_IDS.put(2131363001, 30);
        VIEW_IDS.put(2131363003, 31);
        VIEW_IDS.put(2131362975, 32);
        VIEW_IDS.put(2131362976, 33);
        VIEW_IDS.put(2131363006, 34);
        VIEW_IDS.put(2131362977, 35);
        VIEW_IDS.put(2131362979, 36);
        VIEW_IDS.put(2131362978, 37);
    }

    /**
     * Takes every located view and child binding in the order the base class declares them and
     * forwards them unchanged; it maps nothing itself.
     */
    public QuickSettingBindingImpl(DataBindingComponent bindingComponent, View root, Guideline guideline, Barrier barrier,
            GuidelinesBinding keyScreenGuideline, GuidelinesBinding secondKeyScreenGuideline, ConstraintLayout layout,
            ImageView image, ConstraintLayout secondLayout, TextView text, GuidelinePreviewBinding previewGuideline,
            QuickSettingView quickSettingView, FrameLayout frame, ImageView secondImage, FrameLayout secondFrame,
            ImageView thirdImage, ImageView fourthImage, Guideline secondGuideline, Guideline thirdGuideline,
            QuickSettingIndicatorList indicatorList, RecyclerView list, ConstraintLayout thirdLayout,
            FrameLayout thirdFrame, FrameLayout fourthFrame, ImageView fifthImage, ConstraintLayout fourthLayout,
            FrameLayout fifthFrame, ConstraintLayout fifthLayout, ConstraintLayout sixthLayout, ImageView sixthImage,
            ImageView seventhImage, View view, RecyclerView secondList, ConstraintLayout seventhLayout,
            FrameLayout sixthFrame, ConstraintLayout eighthLayout, RecyclerView thirdList, RecyclerView fourthList,
            Guideline fourthGuideline) {
        super(bindingComponent, root, guideline, barrier, keyScreenGuideline, secondKeyScreenGuideline, layout, image,
                secondLayout, text, previewGuideline, quickSettingView, frame, secondImage, secondFrame, thirdImage,
                fourthImage, secondGuideline, thirdGuideline, indicatorList, list, thirdLayout, thirdFrame, fourthFrame,
                fifthImage, fourthLayout, fifthFrame, fifthLayout, sixthLayout, sixthImage, seventhImage, view,
                secondList, seventhLayout, sixthFrame, eighthLayout, thirdList, fourthList, fourthGuideline);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no expressions, clearing the flags is all of this binding's own work; each of
            // the three child bindings then runs its own pending bindings in turn.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.leftIndicator);
        ViewDataBinding.executeBindingsOn(this.shortcutView);
        ViewDataBinding.executeBindingsOn(this.rightIndicator);
    }

    private boolean onChangePreviewGuideline(GuidelinePreviewBinding object, int fieldId) {
        // Only field id 0, meaning the whole observed object changed, counts; a specific field id
        // returns false and leaves the flags alone.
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

    /**
     * Has the same shape as the two handlers above but marks bit 4, so the three child sources
     * stay distinct in dirtyFlags.
     */
    private boolean onChangeSecondKeyScreenGuideline(GuidelinesBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the observed children: 0 is the preview guideline, 1 the key
        // screen guideline and 2 the second key screen guideline. Any other id is declined, and a
        // true return makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangePreviewGuideline((GuidelinePreviewBinding) object, fieldId);
            case 1:
                return onChangeKeyScreenGuideline((GuidelinesBinding) object, fieldId);
            case 2:
                return onChangeSecondKeyScreenGuideline((GuidelinesBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The base owner is set first; each child then gets the same owner, so their observers
        // follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.leftIndicator.setLifecycleOwner(lifecycleOwner);
        this.shortcutView.setLifecycleOwner(lifecycleOwner);
        this.rightIndicator.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 is the bit above the three child-change bits 1, 2 and 4, and the assignment drops
            // any bits set before.
            this.dirtyFlags = 8;
        }
        // The children are invalidated before requestRebind, so the coming pass finds them dirty
        // too.
        this.leftIndicator.invalidateAll();
        this.shortcutView.invalidateAll();
        this.rightIndicator.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are read under the lock; the three children are then asked one by one
            // outside it, and the first with pending work ends the check.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.leftIndicator.hasPendingBindings()) {
            return true;
        }
        if (this.shortcutView.hasPendingBindings()) {
            return true;
        }
        if (this.rightIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and nothing is stored, since the layout declares no
        // variables.
        return true;
    }
}
