/*
 * Concrete binding for a list screen whose views arrive already built and are forwarded, with the
 * root, to the base class. It holds one dirty bit: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it. No variables or observable fields
 * change the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.samsung.android.app.galaxyraw.layer.captureview.list.CaptureViewRecyclerView;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.ListBottomOverlayView;

public final class CaptureViewListBindingImpl extends databinding.CaptureViewListBinding {

    /**
     * Starts at 0 because the constructor does not call invalidateAll, so nothing is pending until
     * invalidateAll runs.
     */
    public long mDirtyFlags;

    @Override
    public final void invalidateAll() {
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
                // Returns true for any id and keeps nothing, so every variable looks accepted.
                return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change ever sets a dirty bit.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Static table of fifteen int keys, each mapped to its own slot index from 1 to 15.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363420, 1);
        sViewsWithIds.put(2131361995, 2);
        sViewsWithIds.put(2131362528, 3);
        sViewsWithIds.put(2131362527, 4);
        sViewsWithIds.put(2131362059, 5);
        sViewsWithIds.put(2131362058, 6);
        sViewsWithIds.put(2131363153, 7);
        sViewsWithIds.put(2131363152, 8);
        sViewsWithIds.put(2131362801, 9);
        sViewsWithIds.put(2131362802, 10);
        sViewsWithIds.put(2131362800, 11);
        sViewsWithIds.put(2131362631, 12);
        sViewsWithIds.put(2131362630, 13);
        sViewsWithIds.put(2131361898, 14);
        sViewsWithIds.put(2131363121, 15);
    }

    /**
     * The caller supplies the views instead of this class mapping them from the root, so the
     * caller fixes which view fills each field.
     */
    public CaptureViewListBindingImpl(DataBindingComponent bindingComponent, View root, CheckBox allCheck, Guideline endLine, ViewPager2 fuiCropImageView, CaptureViewRecyclerView recyclerView, TextView bottomLabel, Guideline startLine, LinearLayout bottomLayout, ListBottomOverlayView bottomOverlay, LinearLayout layoutAddToGallery, TextView listHeaderCount, ProgressBar listHeaderAdditionalLayout, Guideline guideline) {
        super(bindingComponent, root, allCheck, endLine, fuiCropImageView, recyclerView, bottomLabel, startLine,
                bottomLayout, bottomOverlay, layoutAddToGallery, listHeaderCount, listHeaderAdditionalLayout, guideline);
    }

}
