/*
 * Concrete binding for a capture overlay whose views all come from the caller, so it does no view
 * lookup and has no bound variables or observed fields. Its only state is mDirtyFlags:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.layer.captureview.widget.BottomMenuView;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.BottomOverlayView;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.ZoomableConstraintLayout;
import com.samsung.android.app.galaxyraw.widget.RecycledBitmapDebuggableImageView;

public final class CaptureViewBinding extends CaptureOverlayBinding {
    public static final SparseIntArray pViewIdMap = new SparseIntArray();
    /**
     * Starts at 0 because the constructor does not call invalidateAll, so a new instance reports
     * no pending bindings until invalidateAll runs.
     */
    public long mDirtyFlags;

    static {
        pViewIdMap.put(2131362216, 1);
        pViewIdMap.put(2131362486, 2);
        pViewIdMap.put(2131362487, 3);
        pViewIdMap.put(2131362090, 4);
        pViewIdMap.put(2131362002, 5);
        pViewIdMap.put(2131362000, 6);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and value without storing anything, so callers always see
        // success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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

    /**
     * Hands the prebuilt root and views straight to the parent in the same order; no tags are
     * cleared here.
     */
    public CaptureViewBinding(DataBindingComponent bindingComponent, View root, BottomMenuView bottomMenuView, BottomOverlayView captureOverlayBottomView, CheckBox captureCheckBox, ZoomableConstraintLayout capturePreviewLayout, RecycledBitmapDebuggableImageView capturePreviewThumb, View fullScreenView) {
        super(bindingComponent, root, bottomMenuView, captureOverlayBottomView, captureCheckBox, capturePreviewLayout, capturePreviewThumb, fullScreenView);
    }
}
