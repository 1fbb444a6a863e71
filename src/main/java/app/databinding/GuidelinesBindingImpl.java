/*
 * Binds a layout of six guidelines that has no variables. The public constructor maps six views
 * from the roots, passes them to GuidelinesBinding, clears their tags and requests the first
 * rebind. dirtyFlags is the only state: it is read and written under the instance lock, set by
 * invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class GuidelinesBindingImpl extends GuidelinesBinding {
    /**
     * Every bit is set at start, so the binding counts as pending until the first executeBindings.
     */
    public long dirtyFlags = -1;

    public GuidelinesBindingImpl(DataBindingComponent bindingComponent,
            View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, null, null));
    }

    // Receives the views mapped from the roots so they can be passed to the base binding.
    private GuidelinesBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots go to the base constructor in the order 3, 5, 4, 2, 1, 0 to match its parameters.
        // Each slot is cast to Guideline, so a slot holding any other view type fails here.
        super(bindingComponent, roots[0], (Guideline) bindings[3], (Guideline) bindings[5], (Guideline) bindings[4],
                (Guideline) bindings[2], (Guideline) bindings[1], (Guideline) bindings[0]);
        startGuideline.setTag(null);
        endGuideline.setTag(null);
        topGuideline.setTag(null);
        bottomGuideline.setTag(null);
        centerHorizontalGuideline.setTag(null);
        centerVerticalGuideline.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks the binding pending, because hasPendingBindings only tests
            // for zero.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
}
