/*
 * Typed access to the layer_shooting_mode_overlay_display_cutout layout, which exposes two Lottie
 * animation views, switchEffectView and timerProgressView. The static inflate overloads inflate
 * the layout and the bind overloads attach to an existing tree. Each passes this layout's resource
 * id to the ViewDataBinding helpers, which return the concrete subclass that fills both fields.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.R;

public abstract class LayerShootingModeOverlayDisplayCutoutBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView switchEffectView;

    @NonNull
    public final LottieAnimationView timerProgressView;

    /**
     * Subclasses pass the two animation views in field order; both share one type, so swapping
     * them would compile but exchange the views.
     */
    protected LayerShootingModeOverlayDisplayCutoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LottieAnimationView switchEffectView,
            LottieAnimationView timerProgressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchEffectView = switchEffectView;
        this.timerProgressView = timerProgressView;
    }

    @NonNull
    public static LayerShootingModeOverlayDisplayCutoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's current default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayerShootingModeOverlayDisplayCutoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // attachToRoot decides whether the inflated tree is added to root or whether root only
        // supplies layout parameters.
        return ViewDataBinding.<LayerShootingModeOverlayDisplayCutoutBinding>inflateInternal(inflater, R.layout.layer_shooting_mode_overlay_display_cutout, root, attachToRoot, component);
    }

    @NonNull
    public static LayerShootingModeOverlayDisplayCutoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayerShootingModeOverlayDisplayCutoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated tree comes back detached.
        return ViewDataBinding.<LayerShootingModeOverlayDisplayCutoutBinding>inflateInternal(inflater, R.layout.layer_shooting_mode_overlay_display_cutout, null, false, component);
    }

    public static LayerShootingModeOverlayDisplayCutoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayerShootingModeOverlayDisplayCutoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The lookup is keyed by this layout's resource id, so view must be the root of a tree
        // inflated from it.
        return (LayerShootingModeOverlayDisplayCutoutBinding)bind(component, view, R.layout.layer_shooting_mode_overlay_display_cutout);
    }
}
