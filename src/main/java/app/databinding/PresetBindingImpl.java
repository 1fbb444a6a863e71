/*
 * Binds a preset layout that has no expressions, so its dirty flag only records whether a rebind
 * pass is pending, and each pass just clears it. The views are passed straight to PresetBinding,
 * and the constructor does no view lookup or tag clearing of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.PresetListButton;

public final class PresetBindingImpl extends PresetBinding {
    /**
     * Maps five ids to slots 1 through 5; the constructor below takes views the caller has already
     * found and does not read this table.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at 0 and the constructor does not invalidate, so hasPendingBindings reports false
     * until invalidateAll sets the flag to 1.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS.put(2131362909, 1);
        VIEW_IDS.put(2131362526, 2);
        VIEW_IDS.put(2131362910, 3);
        VIEW_IDS.put(2131362915, 4);
        VIEW_IDS.put(2131362911, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled without storing the value.
        return true;
    }

    public PresetBindingImpl(DataBindingComponent dataBindingComponent, View view, ImageView imageView,
            FrameLayout frameLayout, PresetListButton presetListButton, Button button,
            ConstraintLayout constraintLayout, FrameLayout frameLayout1) {
        // The same Button reference is passed for two parameters of PresetBinding, so both of the
        // corresponding fields point to one view.
        super(dataBindingComponent, view, imageView, frameLayout, presetListButton, button, constraintLayout, frameLayout1, button);
    }
}
