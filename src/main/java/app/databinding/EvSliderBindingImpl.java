/*
 * Concrete slider binding that receives ready-made views instead of mapping them, and tracks
 * pending work in a single dirty flag guarded by the object's lock.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class EvSliderBindingImpl extends EvSliderBinding {

    /**
     * Defaults to 0, and the constructor never calls invalidateAll. hasPendingBindings therefore
     * reports false until something invalidates the binding.
     */
    public long dirtyFlags;

    public EvSliderBindingImpl(DataBindingComponent bindingComponent, View root, SeekBar seekBar) {
        super(bindingComponent, root, seekBar);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Schedules the pass that calls executeBindings, which only resets the flag to 0.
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
