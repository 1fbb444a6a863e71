/*
 * Concrete multi-exposure edit binding whose eleven views are supplied by the caller, so it does
 * no lookup of its own. With no variables or observed fields, its only state is mDirtyFlags:
 * invalidateAll sets it to 0x1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class MultiExposureEditImageBindingImpl extends MultiExposureEditImageBinding {
    public static final SparseIntArray pViewIdMap = new SparseIntArray();
    /**
     * Starts at 0 because the constructor does not call invalidateAll.
     */
    public long mDirtyFlags;

    static {
        pViewIdMap.put(2131361999, 1);
        pViewIdMap.put(2131362713, 2);
        pViewIdMap.put(2131362488, 3);
        pViewIdMap.put(2131363037, 4);
        pViewIdMap.put(2131362330, 5);
        pViewIdMap.put(2131362397, 6);
        pViewIdMap.put(2131363075, 7);
        pViewIdMap.put(2131362036, 8);
        pViewIdMap.put(2131362034, 9);
        pViewIdMap.put(2131362304, 10);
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

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Always reports success without storing the value.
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

    public MultiExposureEditImageBindingImpl(DataBindingComponent bindingComponent, View view, androidx.constraintlayout.widget.Guideline guidelineStart, android.widget.LinearLayout topPanel, android.widget.TextView titleText, android.widget.TextView subtitleText, com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout rotatableLayout, android.widget.LinearLayout bottomPanel, android.widget.FrameLayout overlayFrame, com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.ZoomImageView zoomImage, androidx.constraintlayout.widget.Guideline guidelineEnd, android.widget.TextView valueText, android.widget.FrameLayout contentFrame) {
        // Arguments are forwarded by position. As a result, guidelineStart lands in
        // optionTopAnchor, topPanel in cancelDoneContainer, titleText in cancelButton,
        // subtitleText in doneButton, bottomPanel in editOptionContainer, guidelineEnd in
        // optionGuideline and valueText in referenceTextContainer.
        super(bindingComponent, view, guidelineStart, topPanel, titleText, subtitleText, rotatableLayout, bottomPanel, overlayFrame, zoomImage, guidelineEnd, valueText, contentFrame);
    }
}
