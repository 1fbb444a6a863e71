/*
 * Declares typed references to the popup_text_box layout's title, description and ConstraintLayout
 * root, plus static factories that inflate that layout or bind to an existing view tree. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.popup_text_box, and both
 * bind overloads end in the inherited bind with the same layout id. The shorter overloads fill in
 * DataBindingUtil's default component. A subclass passes the looked-up views to the protected
 * constructor, which only stores them in final fields.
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

public abstract class PopupTextBoxBinding extends ViewDataBinding {

  
  
  public final TextView description;

  
  public final ConstraintLayout textBoxViewGroup;

  
  public final TextView title;

  

  /**
   * Arguments arrive in the order description, root, title, and a subclass must pass them in
   * exactly that order.
   */
  protected PopupTextBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView description, ConstraintLayout textBoxViewGroup, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    
    this.description = description;
    
    this.textBoxViewGroup = textBoxViewGroup;
    
    this.title = title;
  }

  
  public static PopupTextBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which inflates with no parent and attachToRoot false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  
  public static PopupTextBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given: root supplies layout params, and attachToRoot decides
    // whether the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  public static PopupTextBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupTextBoxBinding>inflateInternal(inflater, R.layout.popup_text_box, root, attachToRoot, component);
  }

  
  @Deprecated
  public static PopupTextBoxBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<PopupTextBoxBinding>inflateInternal(inflater, R.layout.popup_text_box, null, false, component);
  }

  public static PopupTextBoxBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  public static PopupTextBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated popup_text_box layout.
    return (PopupTextBoxBinding)bind(component, view, R.layout.popup_text_box);
  }

  
}
