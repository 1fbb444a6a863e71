/*
 * Gives typed access to the three views of the slider layout: a SeekBar and two text labels. The
 * inflate overloads build a new tree from R.layout.widget_slider. The bind overloads wrap a tree
 * that is already inflated. The concrete subclass passes the views to the protected constructor,
 * which stores them in final fields. Each overload without a component argument forwards with
 * DataBindingUtil's default component.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class WidgetSliderBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar slider;

  @NonNull
  public final TextView sliderLevel;

  @NonNull
  public final TextView sliderTitle;

  /**
   * Subclasses supply the views found in the tree. Both labels are TextViews, so argument order
   * alone decides which becomes sliderLevel and which sliderTitle.
   */
  protected WidgetSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar slider, TextView sliderLevel, TextView sliderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slider = slider;
    this.sliderLevel = sliderLevel;
    this.sliderTitle = sliderTitle;
  }

  @NonNull
  public static WidgetSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller must add
    // the result itself.
    return ViewDataBinding.<WidgetSliderBinding>inflateInternal(inflater, R.layout.widget_slider, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no container layout parameters apply.
    return ViewDataBinding.<WidgetSliderBinding>inflateInternal(inflater, R.layout.widget_slider, null, false, component);
  }

  public static WidgetSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetSliderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing tree. The cast narrows the type returned by the base class.
    return (WidgetSliderBinding)bind(component, view, R.layout.widget_slider);
  }
}
