/*
 * Binding for a layout of four Guideline views found by tag through mapBindings. It has no
 * variables and observes no fields, so its only state is the dirty bit set on construction and
 * cleared by executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class GuidelinePreviewBindingImpl extends GuidelinePreviewBinding {
    
    /**
     * The -1L initializer is replaced at once: the constructor's invalidateAll sets it to 1L, so a
     * new instance reports pending bindings until its first executeBindings.
     */
    public long mDirtyFlags = -1L;
    
    public GuidelinePreviewBindingImpl(DataBindingComponent bindingComponent,
                            View[] roots) {
        // mapBindings scans the root views for four binding slots, with no includes and no id
        // table.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, null));
    }
    
    private GuidelinePreviewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots reach the superclass in the order 3, 2, 0, 1; the superclass constructor decides
        // which field each one fills.
        super(bindingComponent, roots[0], (Guideline) bindings[3], (Guideline) bindings[2], (Guideline) bindings[0], (Guideline) bindings[1]);
        // The tags are cleared once mapping is done, and setRootTag then records this binding on
        // the roots.
        this.guidelineStart.setTag(null);
        this.guidelineEnd.setTag(null);
        this.guidelineTop.setTag(null);
        this.guidelineBottom.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are tracked here.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
