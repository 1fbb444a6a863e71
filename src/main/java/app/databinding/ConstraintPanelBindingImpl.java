/*
 * Concrete binding for a panel of two images, an inner ConstraintLayout and two texts, with no
 * variables. The constructor forwards the views to ConstraintPanelBinding without mapping them or
 * calling invalidateAll, so the dirty flag starts at 0; invalidateAll sets it to 1 and requests a
 * rebind, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ConstraintPanelBindingImpl extends ConstraintPanelBinding {
    public long mDirtyFlags;
    /**
     * Five keys paired with binding indices 1 to 5, filled once in the static block.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    public ConstraintPanelBindingImpl(DataBindingComponent bindingComponent, View root, ConstraintLayout constraint,
            ImageView firstImage, ImageView secondImage, ConstraintLayout innerLayout, TextView firstText,
            TextView secondText) {
        super(bindingComponent, root, constraint, firstImage, secondImage, innerLayout, firstText, secondText);
    }

    static {
        sViewIds.put(2131362373, 1);
        sViewIds.put(2131362372, 2);
        sViewIds.put(2131362374, 3);
        sViewIds.put(2131362375, 4);
        sViewIds.put(2131362371, 5);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
