/*
 * Gives typed access to the zoom_lens_name_button layout: a background image, the
 * ZoomLensNameButton itself and its text label. The static inflate and bind overloads all route to
 * the same layout id, either through ViewDataBinding.inflateInternal for fresh views or through
 * bind for an existing root. ZoomLensNameButtonBindingImpl supplies the root view as zoomButton,
 * so zoomButton and getRoot() refer to the same ZoomLensNameButton. Calls without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomLensNameButton;

public abstract class ZoomLensNameButtonBinding extends ViewDataBinding {

    @NonNull
    public final ImageView zoomBackground;

    @NonNull
    public final ZoomLensNameButton zoomButton;

    @NonNull
    public final TextView zoomButtonText;

    /**
     * Parameter order fixes which view lands in which field. The subclass passes bindings[1],
     * bindings[0] and bindings[2] in that order.
     */
    protected ZoomLensNameButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView zoomBackground, ZoomLensNameButton zoomButton, TextView zoomButtonText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zoomBackground = zoomBackground;
        this.zoomButton = zoomButton;
        this.zoomButtonText = zoomButtonText;
    }

    public static ZoomLensNameButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ZoomLensNameButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // If attachToParent is false and parent is non-null, parent only contributes layout
        // params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.zoom_lens_name_button, parent, attachToParent, component);
    }

    @NonNull
    public static ZoomLensNameButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ZoomLensNameButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, so the caller must place getRoot() into a view hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.zoom_lens_name_button, null, false, component);
    }

    public static ZoomLensNameButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZoomLensNameButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on a root inflated from zoom_lens_name_button, since the binding is resolved
        // for that layout id and cast here.
        return (ZoomLensNameButtonBinding)bind(component, view, R.layout.zoom_lens_name_button);
    }
}
