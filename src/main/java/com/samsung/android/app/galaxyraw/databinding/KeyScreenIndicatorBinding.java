/*
 * Gives typed access to the four views of the indicator layout, either by inflating
 * R.layout.key_screen_indicator or by binding to a view that already exists. Overloads without a
 * component argument supply DataBindingUtil's default component and forward to the overloads that
 * take one. Those overloads call ViewDataBinding to produce the concrete binding, which passes the
 * located views to the protected constructor.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

public abstract class KeyScreenIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final TextView apertureIndicator;

  @NonNull
  public final TextView hdrPlusIndicator;

  @NonNull
  public final RotatableConstraintLayout indicatorLayout;

  @NonNull
  public final TextView remainCounterIndicator;

  /**
   * Stores the located views in final fields that stay fixed for the life of the binding. The
   * parameters are in alphabetical field order, so a subclass must pass its views in that order.
   */
  protected KeyScreenIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView apertureIndicator, TextView hdrPlusIndicator,
      RotatableConstraintLayout indicatorLayout, TextView remainCounterIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apertureIndicator = apertureIndicator;
    this.hdrPlusIndicator = hdrPlusIndicator;
    this.indicatorLayout = indicatorLayout;
    this.remainCounterIndicator = remainCounterIndicator;
  }

  @NonNull
  public static KeyScreenIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object; use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static KeyScreenIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated views are also added to root.
    // Otherwise root only supplies layout parameters.
    return ViewDataBinding.<KeyScreenIndicatorBinding>inflateInternal(inflater, R.layout.key_screen_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static KeyScreenIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object; use
   * {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static KeyScreenIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the views come back detached.
    return ViewDataBinding.<KeyScreenIndicatorBinding>inflateInternal(inflater, R.layout.key_screen_indicator, null, false, component);
  }

  @NonNull
  public static KeyScreenIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object; use
   * {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static KeyScreenIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view comes from a hierarchy inflated from R.layout.key_screen_indicator.
    return (KeyScreenIndicatorBinding)bind(component, view, R.layout.key_screen_indicator);
  }
}
