/*
 * Binding for a FrameLayout holding a button, four stroked text views and an animation view, with
 * no variables or observed fields. One dirty bit is its only state: invalidateAll sets it and
 * schedules a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

public final class LottieStrokedBindingImpl extends LottieStrokedBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven view ids map to slots 1 to 7, leaving slot 0 for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362945, 1);
        sViewsWithIds.put(2131362951, 2);
        sViewsWithIds.put(2131362950, 3);
        sViewsWithIds.put(2131362947, 4);
        sViewsWithIds.put(2131362949, 5);
        sViewsWithIds.put(2131362946, 6);
        sViewsWithIds.put(2131363052, 7);
    }

    /**
     * Parameters go to the parent unchanged and in the same order. The four StrokedTextView
     * arguments share a type, so a swap would compile and bind the wrong text.
     */
    public LottieStrokedBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout layout, Button button,
            StrokedTextView firstText, StrokedTextView secondText, StrokedTextView thirdText,
            StrokedTextView fourthText, LottieAnimationView animationView) {
        super(bindingComponent, root, layout, button, firstText, secondText, thirdText, fourthText, animationView);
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
