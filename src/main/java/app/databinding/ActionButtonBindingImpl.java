/*
 * Concrete binding for a layout with several root views: it maps two views from those roots,
 * clears the views' tags and tags the roots. It keeps one dirty bit, which invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

public final class ActionButtonBindingImpl extends ActionButtonBinding  {

    /**
     * Starts at -1, with all bits set, until the constructor's invalidateAll call narrows it to
     * 0x1.
     */
    public long mDirtyFlags = -1;

    public ActionButtonBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // Maps the layout's views once and hands them to the constructor below.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, null, null));
    }

    private ActionButtonBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // mapBindings filled two slots, the overlay at 0 and the button at 1; only roots[0]
        // becomes the binding's root.
        super(bindingComponent, roots[0], (Button) bindings[1], (View) bindings[0]);
        this.button.setTag(null);

        this.overlay.setTag(null);

        // Tags each root so the binding can be found from any of them.
        setRootTag(roots);
        
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public final boolean setVariable(int variableId, Object variable) {
                return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
