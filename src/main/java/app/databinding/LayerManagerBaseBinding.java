/*
 * Holds final references to the layer manager's views, which a subclass passes in once through the
 * constructor. Views that always exist are typed directly. Layers created on demand are wrapped in
 * ViewStubProxy, so their real view exists only after the stub inflates. The base passes 0 to
 * ViewDataBinding, so it observes no fields, and any rebind behaviour belongs to the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.samsung.android.app.galaxyraw.layer.LayerManagerView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.KeyScreenLayerView;
import com.samsung.android.app.galaxyraw.layer.previewanimation.PreviewAnimationLayerView;
import com.samsung.android.app.galaxyraw.widget.TabletBackgroundView;

/**
 * Binding of layer_main: the layer manager with its layers, their stubs and backgrounds.
 */
public abstract class LayerManagerBaseBinding extends ViewDataBinding {
    /**
     * Each ViewStubProxy field wraps an uninflated stub, and its root and binding stay null until
     * the stub is inflated through it.
     */
    public final ViewStubProxy captureViewLayerStub;
    public final KeyScreenLayerView keyScreenLayer;
    public final LayerManagerView layerManagerView;
    public final ViewStubProxy menuLayerStub;
    public final View popupLayerBackground;
    public final ViewStubProxy popupLayerStub;
    public final PreviewAnimationLayerView previewAnimationLayer;
    public final ViewStubProxy previewOverlayLayerStub;
    public final View previewTouchArea;
    public final View shootingModeLayerBackground;
    public final ViewStubProxy shootingModeLayerStub;
    public final ViewStubProxy shootingModeOverlayLayerStub;
    public final TabletBackgroundView tabletBackground;

    /**
     * Stores every argument unchanged, with no null check. The caller must keep this exact order:
     * three plain View and six ViewStubProxy parameters share types, so swapping two of them still
     * compiles but binds the wrong view.
     */
    protected LayerManagerBaseBinding(DataBindingComponent bindingComponent, View root,
            ViewStubProxy captureViewLayerStub, KeyScreenLayerView keyScreenLayer,
            LayerManagerView layerManagerView, ViewStubProxy menuLayerStub, View popupLayerBackground,
            ViewStubProxy popupLayerStub, PreviewAnimationLayerView previewAnimationLayer,
            ViewStubProxy previewOverlayLayerStub, View previewTouchArea,
            View shootingModeLayerBackground, ViewStubProxy shootingModeLayerStub,
            ViewStubProxy shootingModeOverlayLayerStub, TabletBackgroundView tabletBackground) {
        // 0 means no observable field is registered, so a subclass's onFieldChange never has a
        // change to receive.
        super(bindingComponent, root, 0);
        this.captureViewLayerStub = captureViewLayerStub;
        this.keyScreenLayer = keyScreenLayer;
        this.layerManagerView = layerManagerView;
        this.menuLayerStub = menuLayerStub;
        this.popupLayerBackground = popupLayerBackground;
        this.popupLayerStub = popupLayerStub;
        this.previewAnimationLayer = previewAnimationLayer;
        this.previewOverlayLayerStub = previewOverlayLayerStub;
        this.previewTouchArea = previewTouchArea;
        this.shootingModeLayerBackground = shootingModeLayerBackground;
        this.shootingModeLayerStub = shootingModeLayerStub;
        this.shootingModeOverlayLayerStub = shootingModeOverlayLayerStub;
        this.tabletBackground = tabletBackground;
    }
}
