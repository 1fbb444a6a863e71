/*
 * Concrete swipe lock binding with no variables and no observed fields. Its only state is
 * dirtyFlags, which invalidateAll sets and executeBindings clears under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.widget.SwipeLockButton;

public final class SwipeLockBindingImpl extends SwipeLockBinding {
    /**
     * Pairs four keys with slots 1 to 4, one each; slot 0 has no entry.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Starts at 0 because the constructor skips invalidateAll, so nothing is pending until
     * invalidateAll is called.
     */
    public long dirtyFlags;

    static {
        viewIdToIndex.put(2131363026, 1);
        viewIdToIndex.put(2131363027, 2);
        viewIdToIndex.put(2131363029, 3);
        viewIdToIndex.put(2131363028, 4);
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
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and nothing is stored, since there are no variables.
        return true;
    }

    public SwipeLockBindingImpl(DataBindingComponent bindingComponent, View root, ImageView swipeIcon, LottieAnimationView swipeAnimation, SwipeLockButton swipeLockButton, TextView swipeLabel) {
        // The casts are to the parameters' own types, so each argument passes through unchanged.
        super((DataBindingComponent)bindingComponent, (View)root, (ImageView)swipeIcon, (LottieAnimationView)swipeAnimation, (SwipeLockButton)swipeLockButton, (TextView)swipeLabel);
    }
}
