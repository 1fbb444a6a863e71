/*
 * Concrete binding for a top-level layer container. It maps thirteen slots from one root, wraps
 * six of them in ViewStubProxy so their layers can be inflated later, and links each proxy back to
 * this binding. Slot 0, the root itself, is the LayerManagerView. executeBindings clears the
 * single dirty bit and then runs the pending bindings of whichever stubs are already inflated. No
 * variables or observable fields drive the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.LayerManagerView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.KeyScreenLayerView;
import com.samsung.android.app.galaxyraw.layer.previewanimation.PreviewAnimationLayerView;
import com.samsung.android.app.galaxyraw.widget.TabletBackgroundView;

public final class LayerManagerBinding extends LayerManagerBaseBinding  {

    /**
     * Holds -1 until the constructor's invalidateAll call sets it to 0x1.
     */
    public long mDirtyFlags = -1;

    /**
     * Takes root first, unlike the private constructor. The 13 slots match index 0 for the root
     * plus indices 1 to 12 from sViewsWithIds, which is already filled when the class loads.
     */
    public LayerManagerBinding(View root, DataBindingComponent bindingComponent) {
        // Maps the layout's views once and hands them to the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private LayerManagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 6, 7, 8, 10 and 12 hold ViewStubs and are wrapped in proxies. Slots 4, 5 and 11
        // are plain views, slots 1, 2 and 9 are typed layer views, and slot 0 is the root.
        super(bindingComponent, root, new ViewStubProxy((ViewStub) bindings[8]), (KeyScreenLayerView) bindings[9],
                (LayerManagerView) bindings[0], new ViewStubProxy((ViewStub) bindings[7]), (View) bindings[11],
                new ViewStubProxy((ViewStub) bindings[12]), (PreviewAnimationLayerView) bindings[1],
                new ViewStubProxy((ViewStub) bindings[3]), (View) bindings[4], (View) bindings[5],
                new ViewStubProxy((ViewStub) bindings[6]), new ViewStubProxy((ViewStub) bindings[10]),
                (TabletBackgroundView) bindings[2]);
        // Each proxy receives this binding, so a layout inflated from its stub is bound with this
        // binding's component; the same call is made for all six proxies.
        captureViewLayerStub.setContainingBinding(this);

        // Clears the tag on the root view now that mapBindings has placed it in slot 0.
        this.layerManagerView.setTag(null);

        shootingModeLayerStub.setContainingBinding(this);

        menuLayerStub.setContainingBinding(this);

        popupLayerStub.setContainingBinding(this);

        previewOverlayLayerStub.setContainingBinding(this);

        shootingModeOverlayLayerStub.setContainingBinding(this);

        // Registers this binding on the root so it can be found from that view.
        setRootTag(root);
        
        // Sets the dirty bit and requests the first rebind.
        invalidateAll();
    }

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
                return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until its stub is inflated, so only the layers already inflated
        // run their pending bindings here, in this fixed order.
        if (captureViewLayerStub.getBinding() != null) {
            executeBindingsOn(captureViewLayerStub.getBinding());
        }
        if (shootingModeLayerStub.getBinding() != null) {
            executeBindingsOn(shootingModeLayerStub.getBinding());
        }
        if (menuLayerStub.getBinding() != null) {
            executeBindingsOn(menuLayerStub.getBinding());
        }
        if (popupLayerStub.getBinding() != null) {
            executeBindingsOn(popupLayerStub.getBinding());
        }
        if (previewOverlayLayerStub.getBinding() != null) {
            executeBindingsOn(previewOverlayLayerStub.getBinding());
        }
        if (shootingModeOverlayLayerStub.getBinding() != null) {
            executeBindingsOn(shootingModeOverlayLayerStub.getBinding());
        }
    }
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys here are view ids from the app's resources, each mapped to the slot index the
        // constructor reads. For example, R.id.capture_view_layer_stub maps to slot 8, whose
        // ViewStub becomes a proxy.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_animation_layer, 1);
        sViewsWithIds.put(R.id.tablet_background, 2);
        sViewsWithIds.put(R.id.preview_overlay_layer_stub, 3);
        sViewsWithIds.put(R.id.preview_touch_area, 4);
        sViewsWithIds.put(R.id.shooting_mode_layer_background, 5);
        sViewsWithIds.put(R.id.shooting_mode_layer_stub, 6);
        sViewsWithIds.put(R.id.menu_layer_stub, 7);
        sViewsWithIds.put(R.id.capture_view_layer_stub, 8);
        sViewsWithIds.put(R.id.key_screen_layer, 9);
        sViewsWithIds.put(R.id.shooting_mode_overlay_layer_stub, 10);
        sViewsWithIds.put(R.id.popup_layer_background, 11);
        sViewsWithIds.put(R.id.popup_layer_stub, 12);
    }

}
