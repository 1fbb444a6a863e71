/*
 * Concrete floating focus panel binding whose only tracked state is the included guideline
 * preview. Invalidation, pending checks, the lifecycle owner and execution all go on to
 * guidelinePreviewBinding too. mDirtyFlags is changed only while locked on this: invalidateAll
 * gives it 0x2, and a whole change in the include gives it 0x1. executeBindings clears both and
 * executes the include, since this binding has no views of its own to update.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusCollapsedPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocusslidercontainer.FloatingFocusSliderContainerView;

public final class FloatingFocusPanelBindingImpl extends FloatingFocusPanelBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) includes guideline_preview into slot 1 of a 7-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"guideline_preview"},
            new int[] {1},
            new int[] {com.samsung.android.app.galaxyraw.R.layout.guideline_preview});
        // The remaining view ids map to slots 2 to 6, after the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363177, 2);
        sViewsWithIds.put(2131362415, 3);
        sViewsWithIds.put(2131362192, 4);
        sViewsWithIds.put(2131362410, 5);
        sViewsWithIds.put(2131363205, 6);
    }

    public FloatingFocusPanelBindingImpl(DataBindingComponent bindingComponent, View root,
            ImageButton collapseButton, FloatingFocusCollapsedPanelView collapsedPanel,
            ConstraintLayout sliderLayout, ConstraintLayout panelLayout,
            GuidelinePreviewBinding guidelinePreviewBinding, FloatingFocusSliderContainerView sliderContainer) {
        super(bindingComponent, root, collapseButton, collapsedPanel, sliderLayout, panelLayout,
                guidelinePreviewBinding, sliderContainer);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        guidelinePreviewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (guidelinePreviewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is passed on so the include observes with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        guidelinePreviewBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include; any other id is not tracked and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeGuidelinePreviewBinding((app.databinding.GuidelinePreviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGuidelinePreviewBinding(app.databinding.GuidelinePreviewBinding GuidelinePreviewBinding, int fieldId) {
        // Only fieldId 0 sets 0x1 and returns true, which makes the library request a rebind;
        // other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(guidelinePreviewBinding);
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): guidelinePreviewBinding
    flag mapping end*/
}
