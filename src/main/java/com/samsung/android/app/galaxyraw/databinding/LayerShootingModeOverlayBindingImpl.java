/*
 * Concrete binding for layer_shooting_mode_overlay: mapBindings walks the tree once, placing the
 * root in slot 0 and the eleven ID'd views in the slots sViewsWithIds assigns, and the private
 * constructor casts each slot to the parent's field type. No variables or observable fields exist,
 * so the dirty flag only marks whether the rebind scheduled at construction has run.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.ShootingModeOverlayLayerView;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.displaycutout.DisplayCutoutView;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.floatingshutterbutton.FloatingShutterButtonView;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.timer.TimerView;

public class LayerShootingModeOverlayBindingImpl extends LayerShootingModeOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers start at 1 because slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.quick_setting_guideline, 1);
        sViewsWithIds.put(R.id.top_guideline, 2);
        sViewsWithIds.put(R.id.bottom_guideline, 3);
        sViewsWithIds.put(R.id.back_button, 4);
        sViewsWithIds.put(R.id.timer, 5);
        sViewsWithIds.put(R.id.screen_flash, 6);
        sViewsWithIds.put(R.id.white_overlay, 7);
        sViewsWithIds.put(R.id.screen_flash_icon, 8);
        sViewsWithIds.put(R.id.floating_shutter_button_group, 9);
        sViewsWithIds.put(R.id.voice_control, 10);
        sViewsWithIds.put(R.id.display_cutout, 11);
    }

    @NonNull
    private final ShootingModeOverlayLayerView rootView;
    private long mDirtyFlags = -1L;

    public LayerShootingModeOverlayBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Twelve slots: the root plus the eleven IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LayerShootingModeOverlayBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so slots appear out of
        // sequence; for example backButton comes first but reads slot 4, matching
        // R.id.back_button.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (Guideline) bindings[3]
            , (DisplayCutoutView) bindings[11]
            , (FloatingShutterButtonView) bindings[9]
            , (Guideline) bindings[1]
            , (RelativeLayout) bindings[6]
            , (ImageView) bindings[8]
            , (TimerView) bindings[5]
            , (Guideline) bindings[2]
            , (LottieAnimationView) bindings[10]
            , (View) bindings[7]
            );
        // The root must be a ShootingModeOverlayLayerView or this cast throws ClassCastException;
        // clearing its tag drops the layout tag mapBindings used, and setRootTag then stores this
        // binding on the root.
        this.rootView = (ShootingModeOverlayLayerView) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first binding pass.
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
            // Nothing in this layout is bound, so the pass just clears the flag, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
