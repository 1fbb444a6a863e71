/*
 * Gives typed access to the eleven views of the center-button layout, either by inflating
 * R.layout.key_screen_center_button or by binding to a view that already exists. The overloads
 * without a component argument supply DataBindingUtil's default component and forward to the
 * overloads that take one. Those overloads call into ViewDataBinding to obtain the concrete
 * binding. A subclass locates the views and passes them to the protected constructor, which stores
 * each one in a final field. No bindable variables are declared, so the binding offers view lookup
 * only.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class KeyScreenCenterButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView burstCountText;

  @NonNull
  public final RelativeLayout centerButtonContainer;

  @NonNull
  public final ImageButton normalCenterButton;

  @NonNull
  public final ImageView normalOverlapImage;

  @NonNull
  public final ImageButton pauseButton;

  @NonNull
  public final ImageView pauseButtonIcon;

  @NonNull
  public final ImageView quickTakeAnimationImage;

  @NonNull
  public final ImageView shutterOutline;

  @NonNull
  public final ImageButton stopButton;

  @NonNull
  public final ImageView stopButtonIcon;

  @NonNull
  public final LinearLayout stopPauseButtonArea;

  /**
   * The parameters follow the alphabetical order of the fields, so a subclass must supply its
   * views in that order. Swapping two views of the same type, such as pauseButton and stopButton,
   * would still compile but would put the wrong view in each field.
   */
  protected KeyScreenCenterButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView burstCountText, RelativeLayout centerButtonContainer,
      ImageButton normalCenterButton, ImageView normalOverlapImage, ImageButton pauseButton,
      ImageView pauseButtonIcon, ImageView quickTakeAnimationImage, ImageView shutterOutline,
      ImageButton stopButton, ImageView stopButtonIcon, LinearLayout stopPauseButtonArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.burstCountText = burstCountText;
    this.centerButtonContainer = centerButtonContainer;
    this.normalCenterButton = normalCenterButton;
    this.normalOverlapImage = normalOverlapImage;
    this.pauseButton = pauseButton;
    this.pauseButtonIcon = pauseButtonIcon;
    this.quickTakeAnimationImage = quickTakeAnimationImage;
    this.shutterOutline = shutterOutline;
    this.stopButton = stopButton;
    this.stopButtonIcon = stopButtonIcon;
    this.stopPauseButtonArea = stopPauseButtonArea;
  }

  @NonNull
  public static KeyScreenCenterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object; use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static KeyScreenCenterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater. root supplies layout parameters, and with
    // attachToRoot true the new views are also added to it.
    return ViewDataBinding.<KeyScreenCenterButtonBinding>inflateInternal(inflater, R.layout.key_screen_center_button, root, attachToRoot, component);
  }

  @NonNull
  public static KeyScreenCenterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object; use
   * {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static KeyScreenCenterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the views come back detached, with no parent layout parameters
    // applied.
    return ViewDataBinding.<KeyScreenCenterButtonBinding>inflateInternal(inflater, R.layout.key_screen_center_button, null, false, component);
  }

  @NonNull
  public static KeyScreenCenterButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object; use
   * {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static KeyScreenCenterButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from R.layout.key_screen_center_button, and that layout
    // id is what is passed along with the view.
    return (KeyScreenCenterButtonBinding)bind(component, view, R.layout.key_screen_center_button);
  }
}
