/*
 * Gives typed access to the four views of the recording time indicator layout: pause and record
 * icons plus recording time and system time labels. The inflate overloads create a new tree from
 * R.layout.widget_recording_time_indicator. The bind overloads attach to a tree that already
 * exists. Either path ends in a subclass that passes the four views to the protected constructor,
 * where they become final fields. The overloads without a component use DataBindingUtil's default
 * component.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class WidgetRecordingTimeIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView recIcon;

  @NonNull
  public final TextView recordingTime;

  @NonNull
  public final TextView systemTime;

  /**
   * The subclass passes the views in this order: pause icon, record icon, recording time, system
   * time. Swapping arguments of the same type would wire the wrong view to a field.
   */
  protected WidgetRecordingTimeIndicatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView pauseIcon, ImageView recIcon, TextView recordingTime,
      TextView systemTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pauseIcon = pauseIcon;
    this.recIcon = recIcon;
    this.recordingTime = recordingTime;
    this.systemTime = systemTime;
  }

  @NonNull
  public static WidgetRecordingTimeIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetRecordingTimeIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the tree is added to root. Otherwise root at most lends layout
    // parameters, and a null root lends none.
    return ViewDataBinding.<WidgetRecordingTimeIndicatorBinding>inflateInternal(inflater, R.layout.widget_recording_time_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetRecordingTimeIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetRecordingTimeIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent. The caller must place the returned view in a container.
    return ViewDataBinding.<WidgetRecordingTimeIndicatorBinding>inflateInternal(inflater, R.layout.widget_recording_time_indicator, null, false, component);
  }

  public static WidgetRecordingTimeIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetRecordingTimeIndicatorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps existing views instead of inflating them. The cast narrows the base binding type.
    return (WidgetRecordingTimeIndicatorBinding)bind(component, view, R.layout.widget_recording_time_indicator);
  }
}
