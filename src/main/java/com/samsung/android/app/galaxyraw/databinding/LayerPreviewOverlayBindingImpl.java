/*
 * Concrete binding for layer_preview_overlay: the public constructor walks the inflated tree once
 * with mapBindings, collecting the root and fifteen ID'd views into an array whose slots come from
 * sViewsWithIds, then hands them up as the parent's fields. The layout declares no variables or
 * observable fields, so the dirty-flag methods only track whether the single scheduled rebind has
 * run, and executeBindings has nothing to set.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.FaceRectView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.Inclinometer;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.LevelMeter;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.MultiAfView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.PreviewOverlayLayerView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfView;

public class LayerPreviewOverlayBindingImpl extends LayerPreviewOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view ID to its slot in the bindings array; slot 0 is reserved for the root,
        // which is why numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_guideline, 1);
        sViewsWithIds.put(R.id.bottom_guideline, 2);
        sViewsWithIds.put(R.id.bottom_background, 3);
        sViewsWithIds.put(R.id.face_rect_view, 4);
        sViewsWithIds.put(R.id.multi_af_view, 5);
        sViewsWithIds.put(R.id.palm_rectangle, 6);
        sViewsWithIds.put(R.id.qrcode_rectangle, 7);
        sViewsWithIds.put(R.id.guide_line_view, 8);
        sViewsWithIds.put(R.id.line_y1, 9);
        sViewsWithIds.put(R.id.line_y2, 10);
        sViewsWithIds.put(R.id.line_x1, 11);
        sViewsWithIds.put(R.id.line_x2, 12);
        sViewsWithIds.put(R.id.inclinometer, 13);
        sViewsWithIds.put(R.id.level_meter, 14);
        sViewsWithIds.put(R.id.ae_af, 15);
    }

    @NonNull
    private final PreviewOverlayLayerView rootView;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the one bit
     * this layout uses.
     */
    private long mDirtyFlags = -1L;

    public LayerPreviewOverlayBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 16 slots: the root plus the fifteen IDs above. For example R.id.ae_af maps to 15, so
        // bindings[15] becomes the aeAf field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private LayerPreviewOverlayBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (AeAfView) bindings[15]
            , (View) bindings[3]
            , (Guideline) bindings[2]
            , (FaceRectView) bindings[4]
            , (ConstraintLayout) bindings[8]
            , (Inclinometer) bindings[13]
            , (LevelMeter) bindings[14]
            , (View) bindings[11]
            , (View) bindings[12]
            , (View) bindings[9]
            , (View) bindings[10]
            , (MultiAfView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (Guideline) bindings[1]
            );
        // The root is expected to be a PreviewOverlayLayerView; clearing its tag drops the layout
        // tag that mapBindings read, and setRootTag stores this binding on the root so it can be
        // found from the view later.
        this.rootView = (PreviewOverlayLayerView) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so a pass only clears the flag, and hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
