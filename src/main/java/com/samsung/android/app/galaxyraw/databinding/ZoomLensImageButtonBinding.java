/*
 * Exposes the background and image views of the zoom_lens_image_button layout and provides the
 * static ways to obtain them. Each inflate overload hands that layout id to
 * ViewDataBinding.inflateInternal, with or without a parent, and returns the concrete subclass the
 * library creates. The bind overloads attach a binding to a view already inflated from the same
 * layout. Every overload that omits the component falls back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class ZoomLensImageButtonBinding extends ViewDataBinding {

    @NonNull
    public final ImageView background;

    @NonNull
    public final ImageView image;

    /**
     * Subclasses pass the views they found; both references are final and set only here.
     */
    protected ZoomLensImageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView background, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.image = image;
    }

    public static ZoomLensImageButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ZoomLensImageButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // attachToParent decides whether the inflated root is added to parent or only gets its
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.zoom_lens_image_button, parent, attachToParent, component);
    }

    @NonNull
    public static ZoomLensImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ZoomLensImageButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is returned unattached because no parent is given.
        return ViewDataBinding.inflateInternal(inflater, R.layout.zoom_lens_image_button, null, false, component);
    }

    public static ZoomLensImageButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZoomLensImageButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id must match the one view was inflated from, or the cast to this binding
        // type cannot hold.
        return (ZoomLensImageButtonBinding)bind(component, view, R.layout.zoom_lens_image_button);
    }
}
