/*
 * Binds a layout made of several root views to two button views, finding them once with
 * mapBindings and handing them to the base class. The binding keeps no variables, so its only
 * state is dirtyFlags. invalidateAll sets it and schedules a rebind, hasPendingBindings reads it,
 * and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.layer.keyscreen.captureviewbutton.CaptureViewButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.rearselfie.RearSelfieButtonView;

public final class CaptureButtonsBindingImpl extends CaptureButtonsBinding {

    /**
     * Starts at -1, but the invalidateAll call at the end of the constructor replaces it with 1
     * before the object is used.
     */
    public long dirtyFlags = -1;

    public CaptureButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings searches every root and returns a two-slot array. Passing it to the private
        // constructor lets that one array feed both the casts and the super call.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, null, null));
    }

    // Receives the views mapped once from the roots.
    private CaptureButtonsBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (CaptureViewButtonView) bindings[0], (RearSelfieButtonView) bindings[1]);
        // Clears the tags on both buttons once they have been located.
        this.captureViewButton.setTag(null);
        this.rearSelfieButton.setTag(null);
        setRootTag(roots);
        // Marks the new binding dirty, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so any id is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
