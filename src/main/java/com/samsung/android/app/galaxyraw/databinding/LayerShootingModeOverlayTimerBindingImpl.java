/*
 * Implements the timer overlay binding for a layout whose views are found by their binding tags.
 * The constructor takes an array of root views and sViewsWithIds is null, so no id map is used.
 * The layout carries no variables or observed fields, so the binding cycle only moves a dirty
 * flag: construction and invalidateAll set it and schedule a rebind, and executeBindings clears
 * it.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayerShootingModeOverlayTimerBindingImpl extends LayerShootingModeOverlayTimerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * All bits set means a binding counts as pending even before the constructor's invalidateAll
     * narrows the value to the single flag.
     */
    private long mDirtyFlags = -1L;

    public LayerShootingModeOverlayTimerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks every root and fills four slots by binding tag, and the private
        // constructor then casts each slot to its field type.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private LayerShootingModeOverlayTimerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.timer.TimerProgressWheel) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[0]
            , (android.widget.ImageSwitcher) bindings[3]
            );
        // The binding tags are no longer needed once the views are mapped, so they are cleared
        // from each view.
        this.progressPie.setTag(null);
        this.progressWheel.setTag(null);
        this.progressWheelGuideLine.setTag(null);
        this.timerNumber.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is guarded by the binding's monitor because invalidation can come from another
        // thread while executeBindings runs on the UI thread.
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
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
