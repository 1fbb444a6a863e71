/*
 * Binds the three value sliders and their panel, which are passed in directly. A pending rebind is
 * recorded in one dirty flag that invalidateAll sets and executeBindings clears without updating
 * any view.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalValueScrollView;

public final class ProValueScrollBindingImpl extends ProValueScrollBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Id-to-slot entries put the panel at slot 1, the EV slider at slot 2 and the ISO-shutter
        // slider at slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pro_scroll_background_panel, 1);
        sViewsWithIds.put(R.id.value_scroll_ev, 2);
        sViewsWithIds.put(R.id.value_scroll_iso_shutter, 3);
    }

    public long dirtyFlags;

    public ProValueScrollBindingImpl(DataBindingComponent dataBindingComponent, View view,
            ProHorizontalValueScrollView valueScrollEv,
            ProHorizontalValueScrollView valueScrollIsoShutter, ConstraintLayout rootLayout,
            ProHorizontalValueScrollView valueScrollKarma) {
        // The argument order places valueScrollEv in scrollViewFirst, valueScrollIsoShutter in
        // scrollViewSecond and valueScrollKarma in scrollViewThird.
        super(dataBindingComponent, view, valueScrollEv, valueScrollIsoShutter, rootLayout,
                valueScrollKarma);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int anInt, Object object) {
        // Returns true for any id and keeps nothing, so setting a variable has no effect.
        return true;
    }

    @Override
    public final boolean onFieldChange(int anInt, Object object, int anInt1) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

}
