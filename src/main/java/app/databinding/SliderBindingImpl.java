/*
 * Builds the slider binding from root views. Four views are mapped into slots, handed to
 * SliderBinding in its parameter order and have their tags cleared, and then a first rebind is
 * requested. dirtyFlags, guarded by the instance lock, is the only state, and executeBindings just
 * clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.VerticalBarSliderView;
import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

public final class SliderBindingImpl extends SliderBinding {
    /**
     * All bits are set at start, so the binding is pending until its first executeBindings.
     */
    public long dirtyFlags = -1L;

    public SliderBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, null));
    }

    // Receives the views mapped from the roots so they can be passed to the base binding.
    private SliderBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 becomes leftSlider, 1 rightSlider, 2 strokedValue and 3 sliderDivider. Slots 0 to
        // 2 are cast to concrete widget types, so a mismatch throws ClassCastException here.
        super(bindingComponent, roots[0], (StrokedTextView)bindings[2], (View)bindings[3], (VerticalBarSliderView)bindings[0], (VerticalBarSliderView)bindings[1]);
        strokedValue.setTag(null);
        sliderDivider.setTag(null);
        leftSlider.setTag(null);
        rightSlider.setTag(null);
        this.setRootTag(roots);
        // Called last, after the tags are handled; it narrows dirtyFlags from all bits to 1 and
        // schedules the first rebind.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
