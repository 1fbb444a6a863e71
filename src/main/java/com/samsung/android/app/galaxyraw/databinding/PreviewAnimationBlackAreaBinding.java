/*
 * Exposes four plain View fields of the preview_animation_black_area layout (bottomArea, leftArea,
 * rightArea and topArea), plus static factories that inflate that layout or bind one that is
 * already inflated. Each factory ends in ViewDataBinding.inflateInternal or the inherited bind,
 * always with R.layout.preview_animation_black_area, and adds DataBindingUtil's default component
 * when the caller gives none. The fields are final and set once by the protected constructor, so
 * the views a binding holds do not change after it is created.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class PreviewAnimationBlackAreaBinding extends ViewDataBinding {

  
  
  public final View bottomArea;

  
  public final View leftArea;

  
  public final View rightArea;

  
  public final View topArea;

  

  /**
   * All four parameters are typed View, so the compiler cannot catch a swap. A subclass must pass
   * the views in the order bottom, left, right, top.
   */
  protected PreviewAnimationBlackAreaBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, View bottomArea, View leftArea, View rightArea,
                                             View topArea) {
    super(_bindingComponent, _root, _localFieldCount);
    
    this.bottomArea = bottomArea;
    
    this.leftArea = leftArea;
    
    this.rightArea = rightArea;
    
    this.topArea = topArea;
  }

  
  public static PreviewAnimationBlackAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which uses a null parent and attachToRoot false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  
  public static PreviewAnimationBlackAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged and adds the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  public static PreviewAnimationBlackAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root and attachToRoot false the view stays detached; with a root and true it is
    // also added to that parent.
    return ViewDataBinding.<PreviewAnimationBlackAreaBinding>inflateInternal(inflater, R.layout.preview_animation_black_area, root, attachToRoot, component);
  }

  
  @Deprecated
  public static PreviewAnimationBlackAreaBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<PreviewAnimationBlackAreaBinding>inflateInternal(inflater, R.layout.preview_animation_black_area, null, false, component);
  }

  public static PreviewAnimationBlackAreaBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  public static PreviewAnimationBlackAreaBinding bind(@NonNull View view, @Nullable Object component
  ) {
    // The view must be the root of an inflated preview_animation_black_area layout for this cast
    // to hold.
    return (PreviewAnimationBlackAreaBinding)bind(component, view, R.layout.preview_animation_black_area);
  }

  
}
