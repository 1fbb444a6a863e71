/*
 * Holds typed references to the minus button, plus button and seek bar of the
 * widget_zoom_rocker_slider layout, and offers static entry points that produce them. The inflate
 * overloads inflate that layout through ViewDataBinding.inflateInternal, either into an optional
 * parent or detached. The bind overloads wrap a view that was already inflated from that layout.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). Because the
 * class is abstract, the instance returned is a concrete subclass that the data binding library
 * picks for this layout id.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class WidgetZoomRockerSliderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView minusButton;

    @NonNull
    public final ImageView plusButton;

    @NonNull
    public final SeekBar slider;

    /**
     * Called by the concrete subclass with the views it located. _localFieldCount goes straight to
     * ViewDataBinding, and the three views are stored once in final fields.
     */
    protected WidgetZoomRockerSliderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView minusButton, ImageView plusButton, SeekBar slider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.slider = slider;
    }

    /**
     * When attachToParent is false, parent only supplies layout params and the root is not added
     * to it.
     */
    public static WidgetZoomRockerSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetZoomRockerSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.widget_zoom_rocker_slider, parent, attachToParent, component);
    }

    @NonNull
    public static WidgetZoomRockerSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetZoomRockerSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the root is never attached, so the caller must add getRoot() to a
        // hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.widget_zoom_rocker_slider, null, false, component);
    }

    public static WidgetZoomRockerSliderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetZoomRockerSliderBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a widget_zoom_rocker_slider inflation, since the lookup is
        // keyed by that layout id and the result is cast to this type.
        return (WidgetZoomRockerSliderBinding)bind(component, view, R.layout.widget_zoom_rocker_slider);
    }
}
