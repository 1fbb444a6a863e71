/*
 * Concrete shortcut panel binding with no variables, no observed fields and a single dirty flag.
 * The constructor only forwards the views. invalidateAll sets the flag and requests a rebind,
 * hasPendingBindings reports whether it is set, and executeBindings clears it without changing any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Concrete ShortcutPanelBinding with no variables. buttonPrevious, buttonNext and
 * tabBottomButtonContainer are stored as leftButton, rightButton and valueContainer.
 */
public final class ShortcutPanelBindingImpl extends ShortcutPanelBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bound-views array; these fill slots 1 to 5,
        // and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362604, 1);
        sViewsWithIds.put(2131362474, 2);
        sViewsWithIds.put(2131363094, 3);
        sViewsWithIds.put(2131361962, 4);
        sViewsWithIds.put(2131363067, 5);
    }

    /**
     * 0 at construction, so hasPendingBindings is false until invalidateAll runs.
     */
    public long mDirtyFlags;

    public ShortcutPanelBindingImpl(DataBindingComponent bindingComponent, View root, TextView titleView,
                                      HorizontalScrollView scrollView, ConstraintLayout containerLayout, ImageButton buttonPrevious,
                                      ImageButton buttonNext, LinearLayout tabBottomButtonContainer) {
        // titleView and scrollView become sliderText and valueScrollView in the base.
        super(bindingComponent, root, titleView, scrollView, containerLayout, buttonPrevious, buttonNext, tabBottomButtonContainer);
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
        // Accepts every variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Set under the lock before requestRebind, so the rebind it schedules sees a pending
            // change.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
