/*
 * Gives typed access to the single text view of the night capture count down timer layout. The
 * inflate overloads build a new tree from R.layout.widget_night_capture_count_down_timer. The bind
 * overloads wrap a tree that already exists. Either way, the concrete binding sets countDownTimer
 * once through the protected constructor. The overloads without a component fall back to
 * DataBindingUtil's default component.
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

public abstract class WidgetNightCaptureCountDownTimerBinding extends ViewDataBinding {
  @NonNull
  public final TextView countDownTimer;

  /**
   * The subclass supplies the located text view. The field is final, so it cannot be swapped
   * later.
   */
  protected WidgetNightCaptureCountDownTimerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView countDownTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDownTimer = countDownTimer;
  }

  @NonNull
  public static WidgetNightCaptureCountDownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and otherwise behaves exactly like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetNightCaptureCountDownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only contributes layout parameters, and the caller must add
    // the returned view to a container itself.
    return ViewDataBinding.<WidgetNightCaptureCountDownTimerBinding>inflateInternal(inflater, R.layout.widget_night_capture_count_down_timer, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetNightCaptureCountDownTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetNightCaptureCountDownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without any parent, so no layout parameters from a container are applied.
    return ViewDataBinding.<WidgetNightCaptureCountDownTimerBinding>inflateInternal(inflater, R.layout.widget_night_capture_count_down_timer, null, false, component);
  }

  public static WidgetNightCaptureCountDownTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetNightCaptureCountDownTimerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing tree instead of creating a new one. The cast narrows the base binding
    // type.
    return (WidgetNightCaptureCountDownTimerBinding)bind(component, view, R.layout.widget_night_capture_count_down_timer);
  }
}
