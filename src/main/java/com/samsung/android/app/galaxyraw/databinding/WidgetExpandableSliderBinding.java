/*
 * Gives typed access to the four views of the expandable slider layout: one seek bar and three
 * text labels. The inflate overloads build a new view tree from R.layout.widget_expandable_slider.
 * The bind overloads wrap a tree that already exists. In both cases a concrete subclass fills the
 * final view fields through the protected constructor. The overloads without a component argument
 * delegate to the deprecated ones and pass DataBindingUtil's default component.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class WidgetExpandableSliderBinding extends ViewDataBinding {
  @NonNull
  public final SeslSeekBar slider;

  @NonNull
  public final TextView sliderActiveLevel;

  @NonNull
  public final TextView sliderLevel;

  @NonNull
  public final TextView sliderTitle;

  /**
   * Subclasses pass in the views they located. Because the fields are final, a binding refers to
   * the same four views for its whole life.
   */
  protected WidgetExpandableSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeslSeekBar slider, TextView sliderActiveLevel, TextView sliderLevel, TextView sliderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slider = slider;
    this.sliderActiveLevel = sliderActiveLevel;
    this.sliderLevel = sliderLevel;
    this.sliderTitle = sliderTitle;
  }

  @NonNull
  public static WidgetExpandableSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetExpandableSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters, and a null root supplies none.
    return ViewDataBinding.<WidgetExpandableSliderBinding>inflateInternal(inflater, R.layout.widget_expandable_slider, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetExpandableSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetExpandableSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<WidgetExpandableSliderBinding>inflateInternal(inflater, R.layout.widget_expandable_slider, null, false, component);
  }

  public static WidgetExpandableSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetExpandableSliderBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing tree of this layout instead of inflating a new one. The cast narrows the
    // base binding type that ViewDataBinding returns.
    return (WidgetExpandableSliderBinding)bind(component, view, R.layout.widget_expandable_slider);
  }
}
