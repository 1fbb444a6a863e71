/*
 * Wraps the floating shutter button layout in a typed binding that exposes its two image buttons
 * as final fields. Callers either inflate the layout with one of the static inflate overloads or
 * wrap an already inflated view with bind. Every path ends in the data binding library, which
 * builds the generated implementation and returns it as this type. The overloads without a
 * component argument fill in the library's default component and delegate to the deprecated
 * overloads that take one.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class LayerShootingModeOverlayFloatingShutterButtonBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton floatingButton;
    @NonNull
    public final ImageButton hideButton;

    /**
     * Only a generated subclass calls this, after the library has located both buttons in the
     * inflated tree, so the fields are set once and never reassigned.
     */
    protected LayerShootingModeOverlayFloatingShutterButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton floatingButton, ImageButton hideButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.floatingButton = floatingButton;
        this.hideButton = hideButton;
    }

    @NonNull
    public static LayerShootingModeOverlayFloatingShutterButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayerShootingModeOverlayFloatingShutterButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the new view is not added to root, but root still supplies its
        // layout parameters; with a null root nothing is attached.
        return ViewDataBinding.<LayerShootingModeOverlayFloatingShutterButtonBinding>inflateInternal(inflater, R.layout.layer_shooting_mode_overlay_floating_shutter_button, root, attachToRoot, component);
    }

    @NonNull
    public static LayerShootingModeOverlayFloatingShutterButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayerShootingModeOverlayFloatingShutterButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayerShootingModeOverlayFloatingShutterButtonBinding>inflateInternal(inflater, R.layout.layer_shooting_mode_overlay_floating_shutter_button, null, false, component);
    }

    public static LayerShootingModeOverlayFloatingShutterButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayerShootingModeOverlayFloatingShutterButtonBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the library returning the binding generated for this layout id for
        // the given view.
        return (LayerShootingModeOverlayFloatingShutterButtonBinding)bind(component, view, R.layout.layer_shooting_mode_overlay_floating_shutter_button);
    }
}
