/*
 * Gives typed access to the one button of the night scene button layout. The inflate overloads
 * create the tree from R.layout.widget_night_scene_button. The bind overloads attach to a tree
 * that was already inflated. The concrete subclass passes the button to the protected constructor,
 * which stores it in the final field. Each overload without a component argument forwards to its
 * deprecated twin with DataBindingUtil's default component.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class WidgetNightSceneButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button nightSceneButton;

  /**
   * Receives the button found by the subclass. The field is final, so it stays fixed for the life
   * of the binding.
   */
  protected WidgetNightSceneButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button nightSceneButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nightSceneButton = nightSceneButton;
  }

  @NonNull
  public static WidgetNightSceneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so callers can skip that argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetNightSceneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root. A null root means no parent and no
    // layout parameters from one.
    return ViewDataBinding.<WidgetNightSceneButtonBinding>inflateInternal(inflater, R.layout.widget_night_scene_button, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetNightSceneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetNightSceneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the result to a
    // container.
    return ViewDataBinding.<WidgetNightSceneButtonBinding>inflateInternal(inflater, R.layout.widget_night_scene_button, null, false, component);
  }

  public static WidgetNightSceneButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetNightSceneButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to views that already exist. The cast turns the base binding type into this class.
    return (WidgetNightSceneButtonBinding)bind(component, view, R.layout.widget_night_scene_button);
  }
}
