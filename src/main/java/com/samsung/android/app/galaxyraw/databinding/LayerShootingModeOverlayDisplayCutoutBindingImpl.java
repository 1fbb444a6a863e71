/*
 * Concrete binding for layer_shooting_mode_overlay_display_cutout: mapBindings fills a three-slot
 * array with the FrameLayout root and the two Lottie views, which the private constructor passes
 * up as the parent's fields. With no variables, the dirty flag only records whether the rebind
 * scheduled at construction has run.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.R;

public class LayerShootingModeOverlayDisplayCutoutBindingImpl extends LayerShootingModeOverlayDisplayCutoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so the two IDs take slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switch_effect_view, 1);
        sViewsWithIds.put(R.id.timer_progress_view, 2);
    }

    @NonNull
    private final FrameLayout rootView;
    private long mDirtyFlags = -1L;

    public LayerShootingModeOverlayDisplayCutoutBindingImpl(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, switch_effect_view and timer_progress_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayerShootingModeOverlayDisplayCutoutBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[1]
            , (LottieAnimationView) bindings[2]
            );
        // The root must be a FrameLayout for this cast to succeed; its layout tag is then cleared
        // and setRootTag stores this binding on it.
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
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
            // No expressions to evaluate; clearing the flag ends the pass.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
