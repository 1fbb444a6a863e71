/*
 * Concrete binding for the animation toast that accepts its five views from the caller rather than
 * mapping them itself. A single long flag records pending work. Any invalidateAll sets it to 1 and
 * asks for a rebind, and the scheduled executeBindings only resets it, so binding changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieInfoBindingImpl extends LottieInfoBinding {

    /**
     * Remains 0 after construction, so hasPendingBindings returns false until invalidateAll runs.
     */
    public long dirtyFlags;

    /**
     * Four keys mapped to slots 1 to 4, built once in the static block.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362493, 1);
        viewIdMap.put(2131362806, 2);
        viewIdMap.put(2131361907, 3);
        viewIdMap.put(2131362263, 4);
    }

    public LottieInfoBindingImpl(DataBindingComponent bindingComponent, View root, LottieAnimationView animationView,
            ConstraintLayout containerLayout, TextView titleView, FrameLayout frameLayout, ImageView iconView) {
        super(bindingComponent, root, animationView, containerLayout, titleView, frameLayout, iconView);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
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
        // No observable field is registered, so any change notification is ignored and no rebind
        // is requested.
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
