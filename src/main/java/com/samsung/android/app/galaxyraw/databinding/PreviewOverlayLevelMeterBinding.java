/*
 * Holds direct references to the four image views of the level-meter preview overlay and offers
 * static factories that either inflate the layout preview_overlay_level_meter or attach to a root
 * already inflated from it. Every factory ends in the data binding library. The variants without a
 * component argument supply DataBindingUtil's default component, which may be null when none was
 * registered. The class is abstract, so the instance returned is a concrete subclass that the
 * library picks for that layout id.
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

public abstract class PreviewOverlayLevelMeterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView levelMeterGuide;
    @NonNull
    public final ImageView levelMeterSuccessCircle;
    @NonNull
    public final ImageView levelMeterSuccessRectangle;
    @NonNull
    public final ImageView levelMeterTarget;

    /**
     * Keeps the views that the subclass has already located in final fields. The first three
     * arguments go unchanged to ViewDataBinding, where _localFieldCount sizes its table of
     * observed fields.
     */
    protected PreviewOverlayLevelMeterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              ImageView levelMeterGuide, ImageView levelMeterSuccessCircle, ImageView levelMeterSuccessRectangle, ImageView levelMeterTarget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.levelMeterGuide = levelMeterGuide;
        this.levelMeterSuccessCircle = levelMeterSuccessCircle;
        this.levelMeterSuccessRectangle = levelMeterSuccessRectangle;
        this.levelMeterTarget = levelMeterTarget;
    }
  @NonNull
  public static PreviewOverlayLevelMeterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form. When attachToRoot is false, root only supplies layout
    // parameters and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static PreviewOverlayLevelMeterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PreviewOverlayLevelMeterBinding>inflateInternal(inflater, R.layout.preview_overlay_level_meter, root, attachToRoot, component);
  }

  @NonNull
  public static PreviewOverlayLevelMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static PreviewOverlayLevelMeterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<PreviewOverlayLevelMeterBinding>inflateInternal(inflater, R.layout.preview_overlay_level_meter, null, false, component);
  }

  public static PreviewOverlayLevelMeterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static PreviewOverlayLevelMeterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated preview_overlay_level_meter layout; the
    // cast relies on the library returning the binding registered for that layout id.
    return (PreviewOverlayLevelMeterBinding)bind(component, view, R.layout.preview_overlay_level_meter);
  }
}
