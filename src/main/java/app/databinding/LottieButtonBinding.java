/*
 * Concrete binding for a Lottie button whose six views are handed in by the caller, so it does no
 * view lookup. With no variables or observed fields, its only state is mDirtyFlags, which
 * invalidateAll sets, executeBindings clears and hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

public final class LottieButtonBinding extends LottieButtonBaseBinding {
    public static final SparseIntArray pViewIdMap = new SparseIntArray();
    /**
     * Starts at 0 because the constructor never calls invalidateAll.
     */
    public long mDirtyFlags;

    static {
        pViewIdMap.put(2131362945, 1);
        pViewIdMap.put(2131362951, 2);
        pViewIdMap.put(2131362950, 3);
        pViewIdMap.put(2131362947, 4);
        pViewIdMap.put(2131362948, 5);
        pViewIdMap.put(2131363052, 6);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a rebind that ends with executeBindings resetting the flag.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public LottieButtonBinding(DataBindingComponent bindingComponent, View root, FrameLayout rootFrame, Button actionButton, StrokedTextView titleText, StrokedTextView subtitleText, StrokedTextView countText, LottieAnimationView animationView) {
        // Passes the root and views to the parent in the same order.
        super(bindingComponent, root, rootFrame, actionButton, titleText, subtitleText, countText, animationView);
    }
}
