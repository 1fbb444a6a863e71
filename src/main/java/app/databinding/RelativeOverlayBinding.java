/*
 * Concrete overlay binding that passes its six views straight to OverlayTextBinding and keeps a
 * single dirty flag. The flag is 0 after construction. invalidateAll sets it to 1 and requests a
 * rebind, hasPendingBindings reports whether it is set, and executeBindings clears it without
 * setting any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

public final class RelativeOverlayBinding extends OverlayTextBinding {

    public long dirtyFlags;

    /**
     * Five keys mapped to slots 1 to 5, filled when the class loads.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131363045, 1);
        viewIdMap.put(2131362457, 2);
        viewIdMap.put(2131361961, 3);
        viewIdMap.put(2131361960, 4);
        viewIdMap.put(2131361959, 5);
    }

    public RelativeOverlayBinding(DataBindingComponent bindingComponent, View root, TextView badgeView,
            LottieAnimationView animationView, RelativeLayout relativeLayout, TextView subtitleView,
            RotatableConstraintLayout rotatableLayout, TextView titleView) {
        super(bindingComponent, root, badgeView, animationView, relativeLayout, subtitleView, rotatableLayout,
                titleView);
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
        // No observed fields exist, so every notification returns false and triggers no rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id while storing nothing.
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
