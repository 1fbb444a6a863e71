/*
 * Concrete binding for a zoom control layout that embeds two included layouts, bound as guidelines
 * and layoutGuideline, and keeps their binding state in step with its own. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each handle this binding first and
 * then forward to both included bindings. mDirtyFlags records what changed: 0x1 for
 * layoutGuideline, 0x2 for guidelines and 0x4 for a full invalidation. No variables affect the
 * views.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomLensShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist.FloatZoomLensListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomContainerWidget;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomTextView;

public final class FloatZoomBinding extends FloatZoomBaseBinding  {

    /**
     * Bits 0x1 and 0x2 are set by the two change handlers below and 0x4 by invalidateAll;
     * executeBindings resets all of them to 0.
     */
    public long mDirtyFlags;

    /**
     * Fifteen views and the two included bindings come from the caller and are handed to the base
     * class.
     */
    public FloatZoomBinding(DataBindingComponent bindingComponent, View root, Guideline bottomGuide, ImageButton btnSetting, Guideline endGuide, GuidelinesBinding guidelines, FloatZoomLensShortcutListView floatZoomLensItemList, Guideline keyScreenBottomGuide, Guideline keyScreenEndGuide, GuidelinePreviewBinding layoutGuideline, FloatZoomShortcutListView lensItemList, ImageView lensSwitch, ConstraintLayout mainLensContainer, FloatZoomContainerWidget outerContainer, FloatZoomView parentLayout, FloatZoomLensListView quickZoomLensItemList, ConstraintLayout quickZoomLensSwitchWrapper, LinearLayout quickZoomUi, FloatZoomTextView zoomText) {
        super(bindingComponent, root
            , bottomGuide, btnSetting, endGuide, guidelines, floatZoomLensItemList, keyScreenBottomGuide, keyScreenEndGuide, layoutGuideline, lensItemList, lensSwitch, mainLensContainer, outerContainer, parentLayout, quickZoomLensItemList, quickZoomLensSwitchWrapper, quickZoomUi, zoomText);
    }

            public static final ViewDataBinding.IncludedLayouts sIncludes;
            public static final SparseIntArray sViewsWithIds;
            static {
                // Sized for 21 binding slots, indices 0 to 20: the two includes take slots 1 and
                // 2, and the keyed views take slots 3 to 20.
                sIncludes = new ViewDataBinding.IncludedLayouts(21);
                // Both includes sit inside the view at slot 0. The two layout names pair in order
                // with slots 1 and 2 and with the two layout resources.
                sIncludes.setIncludes(0, 
            new String[] {"guideline_key_screen","guideline_preview"},
            new int[] {1, 2},
            new int[] {R.layout.guideline_key_screen, R.layout.guideline_preview});
                // Eighteen int keys, mapped to slots 3 through 20, after the include slots.
                sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(2131361995, 3);
        sViewsWithIds.put(2131363177, 4);
        sViewsWithIds.put(2131362354, 5);
        sViewsWithIds.put(2131362713, 6);
        sViewsWithIds.put(2131362714, 7);
        sViewsWithIds.put(2131363558, 8);
        sViewsWithIds.put(2131363560, 9);
        sViewsWithIds.put(2131363543, 10);
        sViewsWithIds.put(2131362609, 11);
        sViewsWithIds.put(2131363541, 12);
        sViewsWithIds.put(2131363202, 13);
        sViewsWithIds.put(2131362193, 14);
        sViewsWithIds.put(2131362192, 15);
        sViewsWithIds.put(2131363556, 16);
        sViewsWithIds.put(2131363553, 17);
        sViewsWithIds.put(2131363206, 18);
        sViewsWithIds.put(2131363201, 19);
        sViewsWithIds.put(2131363172, 20);
    }
    @Override
    public final void executeBindings() {
        // The bits are cleared without being read. What remains is to run each included binding's
        // pending work at once through executeBindingsOn, guidelines before layoutGuideline.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(guidelines);
        executeBindingsOn(layoutGuideline);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner down to both included bindings after setting it on this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.guidelines.setLifecycleOwner(lifecycleOwner);
        this.layoutGuideline.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The plain assignment leaves only 0x4, so any 0x1 or 0x2 bits set by earlier
                // changes are dropped.
                mDirtyFlags = 0x4L;
        }

        // Both included bindings are invalidated before requestRebind, so both report pending work
        // when the rebind runs.
        guidelines.invalidateAll();
        layoutGuideline.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here; it is checked only after
        // this binding's own bits are found clear.
        if (guidelines.hasPendingBindings()) {
            return true;
        }
        if (layoutGuideline.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
                return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the layoutGuideline binding and local field 1 is guidelines; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutGuideline((GuidelinePreviewBinding) object, fieldId);
            case 1 :
                return onChangeGuidelines((GuidelinesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutGuideline(GuidelinePreviewBinding object, int fieldId) {
        // Only field id 0 counts as a change. It sets bit 0x1 and returns true, which makes the
        // base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGuidelines(GuidelinesBinding object, int fieldId) {
        // Example: with a full invalidation still pending, mDirtyFlags is 0x4, and a fieldId 0
        // change here ORs in 0x2 to give 0x6; any other fieldId leaves it unchanged and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
