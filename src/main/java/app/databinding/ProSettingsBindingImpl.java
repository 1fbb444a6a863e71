/*
 * Holds the pro settings views, which are passed in directly and stored in the parent's order. It
 * keeps one dirty flag: invalidateAll sets it and schedules a rebind, and executeBindings clears
 * it. No view is updated from data.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalValueScrollView;

public final class ProSettingsBindingImpl extends ProSettingsBaseBinding {

    /**
     * Maps resource ids to slots 1 to 9. Slot 0 has no entry in this table.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pro_settings, 1);
        sViewsWithIds.put(R.id.pro_settings_options_layout, 2);
        sViewsWithIds.put(R.id.mode_switch, 3);
        sViewsWithIds.put(2131362192, 4);
        sViewsWithIds.put(R.id.settings_capture, 5);
        sViewsWithIds.put(R.id.settings_previous, 6);
        sViewsWithIds.put(R.id.settings_next, 7);
        sViewsWithIds.put(2131362042, 8);
        sViewsWithIds.put(2131362041, 9);
    }

    /**
     * The field has no initializer and nothing in the constructor chain sets it, so it begins at 0
     * and hasPendingBindings stays false until invalidateAll runs.
     */
    public long dirtyFlags;

    public ProSettingsBindingImpl(DataBindingComponent dataBindingComponent, View view,
            ConstraintLayout shootingModeSettingsLayout,
            ProHorizontalValueScrollView proSettingsScroll, SwitchCompat modeSwitch,
            LinearLayout settingsOptionsLayout, ImageButton settingsCapture,
            ImageButton settingsPrevious, ImageButton settingsNext) {
        // shootingModeSettingsLayout becomes rootLayout and proSettingsScroll becomes scrollView.
        // The other five views keep their positions in order.
        super(dataBindingComponent, view, shootingModeSettingsLayout, proSettingsScroll, modeSwitch,
                settingsOptionsLayout, settingsCapture, settingsPrevious, settingsNext);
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
            // Any nonzero value counts as pending, and only the value 0x1 is ever written here.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int anInt, Object object) {
        // no variables to bind
        return true;
    }

    @Override
    public final boolean onFieldChange(int anInt, Object object, int anInt1) {
        // no fields to bind
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

}
