/*
 * Holds the labs menu binding, whose one variable is a LabsMenuContract.View stored by
 * setVariable. Nothing is observed, and executeBindings only clears dirtyFlags, under the same
 * lock invalidateAll uses to set it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.BR;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuContract;

public final class LabsMenuBindingImpl extends LabsMenuBinding {

    /**
     * Has no initializer, and the constructor does not call invalidateAll, so it starts at 0 and
     * hasPendingBindings is false until invalidateAll runs.
     */
    public long dirtyFlags;

    public LabsMenuBindingImpl(DataBindingComponent bindingComponent, View root,
            ConstraintLayout labsLayout) {
        super(bindingComponent, root, labsLayout);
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
            // Sets the value 2, and any nonzero value is enough for hasPendingBindings to report
            // true.
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.labsMenuView is accepted. A value of another type throws ClassCastException on
        // the cast, while null is stored as is. Storing the variable leaves dirtyFlags unchanged
        // and requests no rebind.
        if (BR.labsMenuView == variableId) {
            mLabsMenuView = (LabsMenuContract.View) variable;
        }
        else 
        {
            variableSet = false;
        }
        return variableSet;
    }

}
