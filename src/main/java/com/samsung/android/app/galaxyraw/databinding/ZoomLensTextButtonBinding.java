/*
 * Exposes the six views of the zoom_lens_text_button layout: a background, the ZoomLensTextButton
 * root, a button label, an image named zoomButtonX, a LinearLayout named zoomFocusText and a
 * separate text view named zoomNormalText. Static inflate overloads pass that layout id to
 * ViewDataBinding.inflateInternal, with or without a parent. The bind overloads wrap a view
 * already inflated from it. ZoomLensTextButtonBindingImpl fills the fields from its mapped array,
 * with the root going to zoomButton. Overloads lacking a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomLensTextButton;

public abstract class ZoomLensTextButtonBinding extends ViewDataBinding {

    @NonNull
    public final ImageView zoomBackground;

    @NonNull
    public final ZoomLensTextButton zoomButton;

    @NonNull
    public final TextView zoomButtonText;

    @NonNull
    public final ImageView zoomButtonX;

    @NonNull
    public final LinearLayout zoomFocusText;

    @NonNull
    public final TextView zoomNormalText;

    /**
     * Argument order does not follow the subclass's array order. zoomFocusText comes fifth here
     * but sits at index 2, and zoomButtonText is third here but sits at index 3, so any reordering
     * must be matched in the subclass call.
     */
    protected ZoomLensTextButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView zoomBackground, ZoomLensTextButton zoomButton, TextView zoomButtonText, ImageView zoomButtonX, LinearLayout zoomFocusText, TextView zoomNormalText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zoomBackground = zoomBackground;
        this.zoomButton = zoomButton;
        this.zoomButtonText = zoomButtonText;
        this.zoomButtonX = zoomButtonX;
        this.zoomFocusText = zoomFocusText;
        this.zoomNormalText = zoomNormalText;
    }

    public static ZoomLensTextButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ZoomLensTextButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is false, the root is not added to parent and only uses it for
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.zoom_lens_text_button, parent, attachToParent, component);
    }

    @NonNull
    public static ZoomLensTextButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ZoomLensTextButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is involved, so the returned root is unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.zoom_lens_text_button, null, false, component);
    }

    public static ZoomLensTextButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZoomLensTextButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // view must come from zoom_lens_text_button, because the binding is resolved for that
        // layout id before the cast.
        return (ZoomLensTextButtonBinding)bind(component, view, R.layout.zoom_lens_text_button);
    }
}
