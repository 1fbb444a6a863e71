/*
 * Holds the typed views of the popup_toast layout, a description TextView inside a
 * ConstraintLayout root, and offers static inflate and bind factories for it. The shorter
 * overloads add DataBindingUtil's default component and delegate to the overloads that take a
 * component. Those call ViewDataBinding.inflateInternal or the inherited bind with
 * R.layout.popup_toast and cast the result to this type. The protected constructor stores the
 * views that a subclass passes in and does nothing else.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class PopupToastBinding extends ViewDataBinding {

  
  
  public final TextView description;

  
  public final ConstraintLayout toastViewGroup;

  

  /**
   * The order is description first, then the root; swapping them would not compile, because the
   * two types differ.
   */
  protected PopupToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView description, ConstraintLayout toastViewGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    
    this.description = description;
    
    this.toastViewGroup = toastViewGroup;
  }

  
  public static PopupToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which inflates with no parent and attachToRoot false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  
  public static PopupToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  public static PopupToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupToastBinding>inflateInternal(inflater, R.layout.popup_toast, root, attachToRoot, component);
  }

  
  @Deprecated
  public static PopupToastBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<PopupToastBinding>inflateInternal(inflater, R.layout.popup_toast, null, false, component);
  }

  public static PopupToastBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  public static PopupToastBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a popup_toast layout.
    return (PopupToastBinding)bind(component, view, R.layout.popup_toast);
  }

  
}
