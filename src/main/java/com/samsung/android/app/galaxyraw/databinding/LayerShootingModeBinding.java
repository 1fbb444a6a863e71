/*
 * Typed access to the layer_shooting_mode layout, whose only ID'd view is the
 * ShootingModeLayerView exposed as shootingModeLayerMain. The static inflate overloads inflate the
 * layout and the bind overloads attach to an existing tree; every path goes through the
 * ViewDataBinding helpers with this layout's resource id, which return the concrete subclass that
 * fills the field.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.shootingmode.ShootingModeLayerView;

public abstract class LayerShootingModeBinding extends ViewDataBinding {
    @NonNull
    public final ShootingModeLayerView shootingModeLayerMain;

    /**
     * Subclasses pass the root and the single view; in the concrete class these are the same
     * object.
     */
    protected LayerShootingModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShootingModeLayerView shootingModeLayerMain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shootingModeLayerMain = shootingModeLayerMain;
    }

    @NonNull
    public static LayerShootingModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayerShootingModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayerShootingModeBinding>inflateInternal(inflater, R.layout.layer_shooting_mode, root, attachToRoot, component);
    }

    @NonNull
    public static LayerShootingModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayerShootingModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and attachToRoot false, the result is not attached to any parent.
        return ViewDataBinding.<LayerShootingModeBinding>inflateInternal(inflater, R.layout.layer_shooting_mode, null, false, component);
    }

    public static LayerShootingModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayerShootingModeBinding bind(@NonNull View view, @Nullable Object component) {
        // view must come from layer_shooting_mode, since the lookup is keyed by that resource id.
        return (LayerShootingModeBinding)bind(component, view, R.layout.layer_shooting_mode);
    }
}
