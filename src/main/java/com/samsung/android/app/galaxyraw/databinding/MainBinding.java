/*
 * Binds the main camera screen layout. That layout holds a pausing image, two frame layouts, the
 * root custom layout, a surface view and a texture view for the preview, and a view stub for the
 * layer manager. Static inflate overloads create the layout, and bind wraps an existing tree. The
 * variants without a component pass the library default into the deprecated overloads, which call
 * the data binding library with the main layout id. The generated implementation locates the views
 * and passes them to the constructor, which stores them in final fields.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.samsung.android.app.galaxyraw.MainLayout;
import com.samsung.android.app.galaxyraw.R;

public abstract class MainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView CameraPausingView;
    @NonNull
    public final FrameLayout attachLayout;
    @NonNull
    public final MainLayout baseLayout;
    @NonNull
    public final SurfaceView cameraPreview;
    @NonNull
    public final TextureView cameraPreviewTextureView;
    /**
     * This field is a proxy rather than a view because the stub replaces itself when inflated. The
     * proxy reports whether inflation has happened and exposes the inflated root and its binding.
     */
    @NonNull
    public final ViewStubProxy layerManager;
    @NonNull
    public final FrameLayout viewerLayout;

    /**
     * Fields are assigned in the order the generated subclass passes them, so the parameter order
     * must match its super call exactly.
     */
    protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView CameraPausingView, FrameLayout attachLayout, MainLayout baseLayout, SurfaceView cameraPreview, TextureView cameraPreviewTextureView, ViewStubProxy layerManager, FrameLayout viewerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.CameraPausingView = CameraPausingView;
        this.attachLayout = attachLayout;
        this.baseLayout = baseLayout;
        this.cameraPreview = cameraPreview;
        this.cameraPreviewTextureView = cameraPreviewTextureView;
        this.layerManager = layerManager;
        this.viewerLayout = viewerLayout;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new tree is added to root, while a non-null root still
        // provides layout parameters either way.
        return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.main, root, attachToRoot, component);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null root and no attachment, leaving the caller to place the returned
        // root view.
        return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.main, null, false, component);
    }

    public static MainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must belong to the main layout for the library to return a binding castable to
        // this type.
        return (MainBinding)bind(component, view, R.layout.main);
    }
}
