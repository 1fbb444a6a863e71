/*
 * Binds a capture-view layout that has a single root view. The public constructor maps its views
 * into a ten-slot array, and the private one hands the casts to the base class, clears the layout
 * tag and marks everything dirty. mDirtyFlags, read and written only under the instance lock, is
 * the sole binding state. executeBindings just clears it, because no variables, expressions or
 * observable fields are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.layer.captureview.CaptureViewLayerView;
import com.samsung.android.app.galaxyraw.layer.captureview.list.CaptureViewListView;

public final class CaptureViewBindingImpl extends databinding.CaptureViewBinding {
    /**
     * Pairs nine view ids with slots 1 to 9, leaving slot 0 for a view found by its binding tag.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(2131362061, 1);
        sViewIds.put(2131362052, 2);
        sViewIds.put(2131362060, 3);
        sViewIds.put(2131362054, 4);
        sViewIds.put(2131362217, 5);
        sViewIds.put(2131362218, 6);
        sViewIds.put(2131362216, 7);
        sViewIds.put(2131362056, 8);
        sViewIds.put(2131362854, 9);
    }

    public long mDirtyFlags = -1;

    public CaptureViewBindingImpl(View root, DataBindingComponent component) {
        this(root, component, mapBindings(component, root, 10, null, sViewIds));
    }

    // Receives the views mapped once by the public constructor.
    private CaptureViewBindingImpl(View root, DataBindingComponent component, Object[] bindings) {
        super(component, root,
            (Guideline) bindings[2],
            (Guideline) bindings[4],
            (CaptureViewListView) bindings[8],
            (CaptureViewLayerView) bindings[0],
            (Guideline) bindings[3],
            (Guideline) bindings[1],
            (ConstraintLayout) bindings[7],
            (View) bindings[5],
            (View) bindings[6],
            (View) bindings[9]);
        // Clears the binding tag that mapBindings read, so the view no longer carries the layout
        // marker.
        this.captureLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
