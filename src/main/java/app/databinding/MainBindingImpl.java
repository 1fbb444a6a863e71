/*
 * Concrete binding whose only live behaviour is coordinating the included switch binding.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on that
 * child, and onFieldChange marks this binding dirty when local field 0 reports field id 0. No
 * variables are held, and executeBindings updates no view of its own.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

public final class MainBindingImpl extends MainBinding {
    public long mDirtyFlags;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewIds;

    public MainBindingImpl(DataBindingComponent bindingComponent, View root, TextView title, RecyclerView recyclerView,
            TextView subtitle, CoordinatorLayout coordinator, SwitchBarBindingBase mainSwitch, LinearLayout container,
            Toolbar toolbar) {
        super(bindingComponent, root, title, recyclerView, subtitle, coordinator, mainSwitch, container, toolbar);
    }

    static {
        // Thirteen binding slots: slot 1 is the view containing the include, slot 2 holds the
        // included switch layout, and slots 3 to 12 come from the id table below.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes = includes;
        includes.setIncludes(1, new String[]{"main_switch"}, new int[]{2}, new int[]{R.layout.main_switch});
        sViewIds = new SparseIntArray();
        sViewIds.put(2131361911, 3);
        sViewIds.put(2131362205, 4);
        sViewIds.put(2131362212, 5);
        sViewIds.put(2131362789, 6);
        sViewIds.put(2131362377, 7);
        sViewIds.put(2131361964, 8);
        sViewIds.put(2131362274, 9);
        sViewIds.put(2131362273, 10);
        sViewIds.put(2131363131, 11);
        sViewIds.put(2131363413, 12);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // 2 marks a full rebind; bit 1 comes from onFieldChange.
            this.mDirtyFlags = 2L;
        }
        // Invalidating the child too makes both bindings rebind in the next pass.
        this.mainSwitch.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // True if either binding has work, so the child's pending changes count for the parent.
        return this.mainSwitch.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0 exists, since the base passes 1 to super; any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        SwitchBarBindingBase mainSwitch = (SwitchBarBindingBase) object;
        // Field id 0 sets dirty bit 1 and returns true; other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes lifecycle-aware data with the same owner.
        this.mainSwitch.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The child executes in the same pass, right after the parent's flags are cleared.
        ViewDataBinding.executeBindingsOn(this.mainSwitch);
    }
}
