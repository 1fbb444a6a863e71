/*
 * Abstract binding base that exposes one ShootingModeLayerView passed in by subclasses, with zero
 * observable local fields; all rebinding logic lives in subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.shootingmode.ShootingModeLayerView;

public abstract class ShootingModeLayerBinding extends ViewDataBinding {
    public final ShootingModeLayerView shootingModeLayer;

    public ShootingModeLayerBinding(DataBindingComponent _bindingComponent, View _root, ShootingModeLayerView _shootingModeLayer) {
        super((Object) _bindingComponent, _root, 0);
        this.shootingModeLayer = _shootingModeLayer;
    }
}
