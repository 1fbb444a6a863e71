/*
 * Holds two InclinometerBar views, guideBar and meterBar, from the preview_overlay_inclinometer
 * layout, and supplies static factories that inflate that layout or bind an existing view tree to
 * it. The inflate overloads end in ViewDataBinding.inflateInternal and the bind overloads in the
 * inherited bind, each with R.layout.preview_overlay_inclinometer. DataBindingUtil's default
 * component is used when none is given. The two fields share a type, so only the argument order of
 * the protected constructor decides which view becomes which field.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.InclinometerBar;

public abstract class PreviewOverlayInclinometerBinding extends ViewDataBinding {

  
  
  public final InclinometerBar guideBar;

  
  public final InclinometerBar meterBar;

  

  /**
   * guideBar comes before meterBar. Passing them the other way round still compiles but swaps the
   * two bars.
   */
  protected PreviewOverlayInclinometerBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, InclinometerBar guideBar, InclinometerBar meterBar) {
    super(_bindingComponent, _root, _localFieldCount);
    
    this.guideBar = guideBar;
    
    this.meterBar = meterBar;
  }

  
  public static PreviewOverlayInclinometerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent and attachToRoot false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  
  public static PreviewOverlayInclinometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged and adds the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  public static PreviewOverlayInclinometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PreviewOverlayInclinometerBinding>inflateInternal(inflater, R.layout.preview_overlay_inclinometer, root, attachToRoot, component);
  }

  
  @Deprecated
  public static PreviewOverlayInclinometerBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Same as the four-argument form, with a null parent and attachToRoot false.
    return ViewDataBinding.<PreviewOverlayInclinometerBinding>inflateInternal(inflater, R.layout.preview_overlay_inclinometer, null, false, component);
  }

  public static PreviewOverlayInclinometerBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  public static PreviewOverlayInclinometerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a preview_overlay_inclinometer layout.
    return (PreviewOverlayInclinometerBinding)bind(component, view, R.layout.preview_overlay_inclinometer);
  }

  
}
