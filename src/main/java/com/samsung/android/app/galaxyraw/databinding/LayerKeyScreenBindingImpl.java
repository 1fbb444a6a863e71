/*
 * Builds the layer_key_screen binding from an inflated tree. mapBindings collects the root and
 * nineteen id-tagged views into a twenty-slot array. The constructor then casts them into the base
 * fields and wraps the two ViewStubs in ViewStubProxy objects tied back to this binding. There are
 * no variables, so the dirty flag only records whether a rebind is pending. executeBindings clears
 * that flag, then drives pending work in whichever stub bindings exist, so views inside inflated
 * stubs update in the same pass as this layout.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.samsung.android.app.galaxyraw.R;

public class LayerKeyScreenBindingImpl extends LayerKeyScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are array indices, and the root takes slot 0, so ids start at 1. For
        // example, R.id.zoom_stub maps to 5, and that slot is later wrapped as zoomStub.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_guideline, 1);
        sViewsWithIds.put(R.id.bottom_guideline, 2);
        sViewsWithIds.put(R.id.quick_setting_stub, 3);
        sViewsWithIds.put(R.id.indicator, 4);
        sViewsWithIds.put(R.id.zoom_stub, 5);
        sViewsWithIds.put(R.id.shooting_mode_list_area, 6);
        sViewsWithIds.put(R.id.more_mode_title, 7);
        sViewsWithIds.put(R.id.shooting_mode_background, 8);
        sViewsWithIds.put(R.id.shooting_mode_list, 9);
        sViewsWithIds.put(R.id.shooting_mode_edit_button, 10);
        sViewsWithIds.put(R.id.bottom_area, 11);
        sViewsWithIds.put(R.id.cell_division_animation_view, 12);
        sViewsWithIds.put(R.id.left_button, 13);
        sViewsWithIds.put(R.id.center_button, 14);
        sViewsWithIds.put(R.id.right_button, 15);
        sViewsWithIds.put(R.id.progress_circle_background, 16);
        sViewsWithIds.put(R.id.progress_circle, 17);
        sViewsWithIds.put(R.id.processing_animation, 18);
        sViewsWithIds.put(R.id.shutter_progress_wheel, 19);
    }

    public LayerKeyScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root plus the nineteen ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LayerKeyScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot numbers, so bottomArea
        // comes from slot 11 and topGuideline from slot 1. If a cast does not match the view class
        // at its slot, a ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonView) bindings[14]
            , (com.samsung.android.app.galaxyraw.layer.keyscreen.indicator.IndicatorView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton.LeftButtonView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (com.samsung.android.app.galaxyraw.widget.ProgressCircle) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , new ViewStubProxy((ViewStub) bindings[3])
            , (com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist.ShootingModeEditButton) bindings[10]
            , (com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist.ShootingModeListView) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            , (com.samsung.android.app.galaxyraw.widget.ShutterProgressWheel) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[5])
            );
        // Clears the root's plain tag before setRootTag records this binding on the root view.
        this.keyScreenLayerMain.setTag(null);
        // Registering this binding as each proxy's container lets the proxy link the binding of
        // its inflated layout back to this one.
        quickSettingStub.setContainingBinding(this);
        zoomStub.setContainingBinding(this);
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs executeBindings.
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
        // Checks only this binding's own flag, so pending work inside a stub binding does not make
        // this return true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored: the value is never read, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the lock first, and the stub bindings are then driven outside
        // the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // run pending bindings of the inflated stub layouts
        if (quickSettingStub.getBinding() != null) {
            // executeBindingsOn makes the child binding run its pending bindings as part of this
            // parent's pass.
            executeBindingsOn(quickSettingStub.getBinding());
        }
        // A null binding means this stub has not been inflated yet, so it is skipped.
        if (zoomStub.getBinding() != null) {
            executeBindingsOn(zoomStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
