/*
 * Concrete menu_lens_tab_menu binding with no variables or observed fields. dirtyFlags, set by
 * invalidateAll and cleared by executeBindings under the instance lock, is all it tracks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;

public final class TabBarBindingImpl extends TabBarBinding {
    
    /**
     * Four keys map to slots 1 to 4, one each; slot 0 is left out.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    
    /**
     * Stays 0 after construction, since the constructor does not call invalidateAll.
     */
    public long dirtyFlags;

    static {
        viewIdToIndex.put(2131361995, 1);
        viewIdToIndex.put(2131362610, 2);
        viewIdToIndex.put(2131362611, 3);
        viewIdToIndex.put(2131363299, 4);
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
            // Any nonzero value makes hasPendingBindings true. requestRebind then schedules the
            // pass whose executeBindings clears it.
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
        // Returns true for any id, though nothing is stored.
        return true;
    }

    public TabBarBindingImpl(DataBindingComponent bindingComponent, View root, RelativeLayout tabRoot, View tabDivider, ConstraintLayout tabContainer, TabLayout tabLayout) {
        super((DataBindingComponent)bindingComponent, (View)root, (RelativeLayout)tabRoot, (View)tabDivider, (ConstraintLayout)tabContainer, (TabLayout)tabLayout);
    }
}
