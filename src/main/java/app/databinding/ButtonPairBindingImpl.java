/*
 * Concrete binding for a layout whose views come from one or more merged roots. Construction maps
 * the roots into a two-slot array, passes slot 1 to the base as the confirm button and slot 0 as
 * the overlay, tags the roots and marks the binding dirty. The rebind that follows only clears the
 * dirty flags.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ButtonPairBindingImpl extends ButtonPairBinding {

    public ButtonPairBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings fills a 2-slot array from the roots; the two nulls mean there are no
        // included layouts and no id-to-slot table.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, null, null));
    }

    // Receives the views already mapped from the merged roots
    private ButtonPairBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (Button) bindings[1], (View) bindings[0]);
        // The views were found through their layout tags while mapping, and those tags are cleared
        // once the views are held in fields.
        this.confirmButton.setTag(null);
        this.overlayView.setTag(null);
        // Tags each root with this binding so that DataBindingUtil.getBinding on a root returns
        // it.
        setRootTag(roots);
        // The field initializer has already run by now, because it runs right after super returns,
        // so this replaces the all-ones value with 1 and schedules a rebind.
        invalidateAll();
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
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts as all ones, so hasPendingBindings is true even before the constructor reaches
     * invalidateAll; any non-zero value counts as pending.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
