/*
 * Binds a layout made only of guidelines and barriers. The public constructor maps eight views
 * from the roots, hands them to the base binding, clears their tags and marks the binding dirty.
 * There are no variables or observed fields, so a rebind only clears dirtyFlags, which is read and
 * written under the instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class GuidelineLayoutBinding extends GuidelineLayoutBindingBase {
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    public long dirtyFlags = -1L;

    public GuidelineLayoutBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Eight slots are filled from the roots, and the private constructor then reads slots 0
        // through 7 by fixed index.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 8, null, null));
    }

    // Receives the views mapped from the roots so they can be passed to the base binding.
    private GuidelineLayoutBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots 6 and 7 are cast to Barrier and the other six to Guideline, in the order the base
        // constructor takes them, so a view of another type in any slot throws ClassCastException
        // here.
        super(bindingComponent, roots[0], (Guideline)bindings[5], (Barrier)bindings[7], (Guideline)bindings[1],
                (Guideline)bindings[3], (Guideline)bindings[4], (Guideline)bindings[0], (Guideline)bindings[2],
                (Barrier)bindings[6]);
        // Each view's tag is cleared once mapping is done, which leaves the tag free.
        bottomGuideline.setTag(null);
        contentBarrier.setTag(null);
        endGuideline.setTag(null);
        horizontalCenterGuideline.setTag(null);
        middleGuideline.setTag(null);
        startGuideline.setTag(null);
        topGuideline.setTag(null);
        verticalBarrier.setTag(null);
        this.setRootTag(roots);
        // Runs last, so the first rebind is requested only after every view and the root tag are
        // in place.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, since there are no variables to set.
        return true;
    }

}
