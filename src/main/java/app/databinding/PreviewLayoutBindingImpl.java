/*
 * Concrete binding for the preview layout with no variables; its one child is the
 * keyScreenGuideline include. Dirty bit 0x2 marks a full invalidation and 0x1 a change that the
 * include reports. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to the include as well, so the parent and the child are rebound in the same pass.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

/**
 * Binds the preview layout with one include, keyScreenGuideline, in local field 0.
 */
public final class PreviewLayoutBindingImpl extends PreviewLayoutBinding {
    
    /**
     * Five slots: slot 0 is the root, slot 1 the included layout's binding and slots 2 to 4 the
     * views with ids in sViewsWithIds.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        // Declares that the view in slot 0 contains one include, whose binding for
        // R.layout.guideline_key_screen goes into slot 1.
        sIncludes.setIncludes(0, new String[]{"guideline_key_screen"}, new int[]{1}, new int[]{R.layout.guideline_key_screen});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363177, 2);
        sViewsWithIds.put(2131361995, 3);
        sViewsWithIds.put(2131361990, 4);
    }
    
    public PreviewLayoutBindingImpl(DataBindingComponent bindingComponent,
                                    View root, View bottomBackgroundView, RotatableConstraintLayout mainLayout,
                                    GuidelinesBinding keyScreenGuideline, Guideline shutterArea) {
        super(bindingComponent, root, bottomBackgroundView, mainLayout, keyScreenGuideline, shutterArea);
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of OR-ing it, so a pending 0x1 from the include is folded
                // into the full invalidation.
                mDirtyFlags = 2L;
        }
        // Invalidates the include too, so its views are also rebound in the next pass.
        keyScreenGuideline.invalidateAll();
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because this binding's
        // executeBindings runs the include.
        if (keyScreenGuideline.hasPendingBindings()) {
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
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        keyScreenGuideline.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeKeyScreenBinding((GuidelinesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeKeyScreenBinding(GuidelinesBinding KeyScreenBinding, int fieldId) {
        // fieldId 0 is the data binding id for a change to the whole object; returning true makes
        // ViewDataBinding request a rebind.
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
        // Runs the include's bindings inside this pass, whichever bits were set.
        ViewDataBinding.executeBindingsOn(keyScreenGuideline);
    }
}
