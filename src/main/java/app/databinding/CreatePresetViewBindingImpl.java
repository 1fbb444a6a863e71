/*
 * Concrete binding for a view whose thirteen child views, among them buttons, guidelines, label
 * layouts and two tables, come from the caller and go to the base class with the root. It keeps a
 * single dirty bit: invalidateAll sets it, hasPendingBindings reports it and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.widget.StrokedTextButton;

public final class CreatePresetViewBindingImpl extends CreatePresetViewBinding  {

    /**
     * Stays 0 at construction because the constructor never calls invalidateAll.
     */
    public long mDirtyFlags;

    public CreatePresetViewBindingImpl(DataBindingComponent bindingComponent, View root, View autoButtonBackground, LinearLayout autoButtonWrapper, StrokedTextButton btnDebug, Guideline centerGuide, StrokedTextButton clearZoom, ImageView flipButton, TextView modeLabel, LinearLayout modeLabelLayoutDefault, LinearLayout modeLabelLayoutMulti, LinearLayout modeLabelWrapper, LinearLayout optionButtonWrapper, TableLayout proBarReverse, TableLayout proBarSwap) {
        super(bindingComponent, root
            , autoButtonBackground, autoButtonWrapper, btnDebug, centerGuide, clearZoom, flipButton, modeLabel, modeLabelLayoutDefault, modeLabelLayoutMulti, modeLabelWrapper, optionButtonWrapper, proBarReverse, proBarSwap);
    }

    /**
     * Thirteen int keys, each paired with a slot index from 1 to 13.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361990, 1);
        sViewsWithIds.put(2131362908, 2);
        sViewsWithIds.put(2131362772, 3);
        sViewsWithIds.put(2131362327, 4);
        sViewsWithIds.put(2131362771, 5);
        sViewsWithIds.put(2131363033, 6);
        sViewsWithIds.put(2131362917, 7);
        sViewsWithIds.put(2131362075, 8);
        sViewsWithIds.put(2131363296, 9);
        sViewsWithIds.put(2131363297, 10);
        sViewsWithIds.put(2131362021, 11);
        sViewsWithIds.put(2131362035, 12);
        sViewsWithIds.put(2131362235, 13);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        // Written under the same lock that hasPendingBindings reads with; the rebind request is
        // then made outside the lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable) {
                // Every variable id is reported as set, and none is stored.
                return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change leads the base class to schedule a rebind.
        return false;
    }

}
