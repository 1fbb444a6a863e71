/*
 * Concrete overlay binding with three texts, a Lottie animation view, a RelativeLayout and a
 * rotatable root layout, and no variables. The constructor forwards the views to
 * OverlayTextBinding without mapping or invalidating them, so the dirty flag starts at 0;
 * invalidateAll sets it to 1, and executeBindings clears it without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

public final class RelativeOverlayLandBinding extends OverlayTextBinding {
    public long mDirtyFlags;
    /**
     * Five keys paired with binding indices 1 to 5, filled once at class load.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    public RelativeOverlayLandBinding(DataBindingComponent bindingComponent, View root, TextView firstText,
            LottieAnimationView animationView, RelativeLayout relativeLayout, TextView secondText,
            RotatableConstraintLayout rootLayout, TextView thirdText) {
        // Three TextView parameters sit in fixed positions; swapping firstText, secondText or
        // thirdText compiles but binds the wrong view.
        super(bindingComponent, root, firstText, animationView, relativeLayout, secondText, rootLayout, thirdText);
    }

    static {
        sViewIds.put(2131363045, 1);
        sViewIds.put(2131362457, 2);
        sViewIds.put(2131361961, 3);
        sViewIds.put(2131361960, 4);
        sViewIds.put(2131361959, 5);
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
