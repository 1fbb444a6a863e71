/*
 * Gives typed access to the views of the attach layout, either by inflating R.layout.attach or by
 * binding to a view tree that already exists. Each overload without a component argument supplies
 * DataBindingUtil's default component and forwards to the matching overload that takes one. Those
 * overloads hand the work to ViewDataBinding. A subclass locates the views and passes them to the
 * protected constructor, and the fields never change after that.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;
import com.samsung.android.app.galaxyraw.widget.StrokedTextButton;

public abstract class AttachBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout attachButtonGroup;

  @NonNull
  public final RotatableConstraintLayout attachMain;

  @NonNull
  public final ImageView imageToAttach;

  @NonNull
  public final StrokedTextButton okay;

  @NonNull
  public final ImageView playAttachVideo;

  @NonNull
  public final StrokedTextButton retry;

  /**
   * Stores each located view exactly once. The parameters follow the alphabetical order of the
   * fields, so a subclass must pass its views in that order. _localFieldCount is forwarded
   * unchanged along with the component and root.
   */
  protected AttachBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout attachButtonGroup, RotatableConstraintLayout attachMain,
      ImageView imageToAttach, StrokedTextButton okay, ImageView playAttachVideo,
      StrokedTextButton retry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachButtonGroup = attachButtonGroup;
    this.attachMain = attachMain;
    this.imageToAttach = imageToAttach;
    this.okay = okay;
    this.playAttachVideo = playAttachVideo;
    this.retry = retry;
  }

  @NonNull
  public static AttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object; use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static AttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated hierarchy is also added to root.
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<AttachBinding>inflateInternal(inflater, R.layout.attach, root, attachToRoot, component);
  }

  @NonNull
  public static AttachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object; use
   * {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static AttachBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false leave the inflated views detached and without parent layout
    // parameters, so the caller must add them to a parent itself.
    return ViewDataBinding.<AttachBinding>inflateInternal(inflater, R.layout.attach, null, false, component);
  }

  @NonNull
  public static AttachBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object; use
   * {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static AttachBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a hierarchy inflated from R.layout.attach.
    return (AttachBinding)bind(component, view, R.layout.attach);
  }
}
