/*
 * Gives typed access to the views of the preview_overlay_ae_af layout: an AeAfGroup, six
 * ImageViews, two RelativeLayouts and two TextViews. The static inflate overloads create the
 * layout through ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view
 * tree through the inherited bind; both are keyed by R.layout.preview_overlay_ae_af. Overloads
 * without a component use DataBindingUtil's default one. A subclass looks the views up and passes
 * them in the constructor's parameter order, and they are stored in final fields.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfGroup;

public abstract class PreviewOverlayAeAfBinding extends ViewDataBinding {

  
  
  /**
   * Typed as the app's AeAfGroup, so the matching layout element must be that class or a subclass
   * of it for a subclass's cast to succeed.
   */
  public final AeAfGroup aeAfGroup;

  
  public final ImageView divideAeAfLockCircle;

  
  public final RelativeLayout divideAeAfLockGroup;

  
  public final TextView divideAeAfLockText;

  
  public final ImageView divideAeLockBtn;

  
  public final ImageView divideAeLockCircle;

  
  public final RelativeLayout divideAeLockGroup;

  
  public final TextView divideAeLockText;

  
  public final ImageView divideAfAeLockBtn;

  
  public final ImageView focusGuide;

  
  public final ImageView objectTrackingView;

  

  /**
   * Takes eleven views, in alphabetical order of the field names. Several ImageView parameters sit
   * side by side, so a subclass that swaps two of them still compiles but stores the wrong view in
   * each field.
   */
  protected PreviewOverlayAeAfBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AeAfGroup aeAfGroup, ImageView divideAeAfLockCircle, RelativeLayout divideAeAfLockGroup,
                                      TextView divideAeAfLockText, ImageView divideAeLockBtn, ImageView divideAeLockCircle,
                                      RelativeLayout divideAeLockGroup, TextView divideAeLockText, ImageView divideAfAeLockBtn,
                                      ImageView focusGuide, ImageView objectTrackingView) {
    super(_bindingComponent, _root, _localFieldCount);
    
    this.aeAfGroup = aeAfGroup;
    
    this.divideAeAfLockCircle = divideAeAfLockCircle;
    
    this.divideAeAfLockGroup = divideAeAfLockGroup;
    
    this.divideAeAfLockText = divideAeAfLockText;
    
    this.divideAeLockBtn = divideAeLockBtn;
    
    this.divideAeLockCircle = divideAeLockCircle;
    
    this.divideAeLockGroup = divideAeLockGroup;
    
    this.divideAeLockText = divideAeLockText;
    
    this.divideAfAeLockBtn = divideAfAeLockBtn;
    
    this.focusGuide = focusGuide;
    
    this.objectTrackingView = objectTrackingView;
  }

  
  public static PreviewOverlayAeAfBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent and attachToRoot false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  
  public static PreviewOverlayAeAfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot and adds only the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  public static PreviewOverlayAeAfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PreviewOverlayAeAfBinding>inflateInternal(inflater, R.layout.preview_overlay_ae_af, root, attachToRoot, component);
  }

  
  @Deprecated
  public static PreviewOverlayAeAfBinding inflate(@NonNull LayoutInflater inflater, Object component
  ) {
    // Same as the four-argument form, with a null parent and attachToRoot false.
    return ViewDataBinding.<PreviewOverlayAeAfBinding>inflateInternal(inflater, R.layout.preview_overlay_ae_af, null, false, component);
  }

  public static PreviewOverlayAeAfBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  public static PreviewOverlayAeAfBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a preview_overlay_ae_af layout.
    return (PreviewOverlayAeAfBinding)bind(component, view, R.layout.preview_overlay_ae_af);
  }

  
}
