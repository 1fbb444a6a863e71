/*
 * Concrete key screen binding that only forwards work to its included GuidelinesBinding.
 * Invalidation, pending checks, the lifecycle owner and execution go to keyScreenBinding as well.
 * mDirtyFlags is changed only while locked on this: invalidateAll gives it 0x2 and a whole change
 * in the include gives it 0x1. executeBindings clears both without reading them.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class KeyScreenGuideBinding extends KeyScreenBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // The root (slot 0) includes guideline_key_screen into slot 1 of a 2-slot array; no other
        // views are mapped.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"guideline_key_screen"},
            new int[] {1},
            new int[] {com.samsung.android.app.galaxyraw.R.layout.guideline_key_screen});
    }

    /**
     * The layout argument becomes the parent's rootLayout field.
     */
    public KeyScreenGuideBinding(DataBindingComponent bindingComponent, View root,
            GuidelinesBinding keyScreenBinding, ConstraintLayout layout) {
        super(bindingComponent, root, keyScreenBinding, layout);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        keyScreenBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (keyScreenBinding.hasPendingBindings()) {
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
        // The same owner is passed to the include.
        super.setLifecycleOwner(lifecycleOwner);
        keyScreenBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is keyScreenBinding; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeKeyScreenBinding((app.databinding.GuidelinesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeKeyScreenBinding(app.databinding.GuidelinesBinding KeyScreenBinding, int fieldId) {
        // fieldId 0 sets 0x1 and returns true, which makes the library request a rebind; other
        // field ids are ignored.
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
        executeBindingsOn(keyScreenBinding);
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): keyScreenBinding
    flag mapping end*/
}
