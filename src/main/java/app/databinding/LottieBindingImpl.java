/*
 * Binding for a RelativeLayout holding four animation views, with no variables or observed fields.
 * Its only state is one dirty bit, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieBindingImpl extends LottieBinding {

    /**
     * Four view ids map to slots 1 to 4, leaving slot 0 for the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131361946, 1);
        sViewsWithIds.put(2131361925, 2);
        sViewsWithIds.put(2131361924, 3);
        sViewsWithIds.put(2131361928, 4);
    }

    /**
     * Views arrive already resolved and go to the parent in the same order. Callers must keep the
     * four LottieAnimationView arguments in sequence, since a swap still compiles.
     */
    public LottieBindingImpl(DataBindingComponent bindingComponent, View root, LottieAnimationView firstLottie,
            LottieAnimationView secondLottie, LottieAnimationView thirdLottie, LottieAnimationView fourthLottie,
            RelativeLayout layout) {
        super(bindingComponent, root, firstLottie, secondLottie, thirdLottie, fourthLottie, layout);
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
    // dirty flag
    public long mDirtyFlags;
}
