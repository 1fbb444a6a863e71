/*
 * Holds typed, non-null references for the layer_key_screen layout: eighteen views plus two
 * ViewStubProxy wrappers. The views include the root ConstraintLayout, two guidelines, the
 * shooting mode list pieces, the left, center and right button views, and progress and animation
 * views. The two wrappers, quickSettingStub and zoomStub, give access to content that exists only
 * after the matching stub has been inflated. The inflate and bind overloads fill in
 * DataBindingUtil's default component when none is given and delegate to ViewDataBinding, with the
 * layout id selecting the binding class. LayerKeyScreenBindingImpl fills every field through the
 * protected constructor.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.indicator.IndicatorView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton.LeftButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist.ShootingModeEditButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist.ShootingModeListView;
import com.samsung.android.app.galaxyraw.widget.ProgressCircle;
import com.samsung.android.app.galaxyraw.widget.ShutterProgressWheel;

public abstract class LayerKeyScreenBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomArea;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final LottieAnimationView cellDivisionAnimationView;

  @NonNull
  public final CenterButtonView centerButton;

  @NonNull
  public final IndicatorView indicator;

  /**
   * keyScreenLayerMain is the root of the inflated tree, taken from slot 0 in the Impl.
   */
  @NonNull
  public final ConstraintLayout keyScreenLayerMain;

  @NonNull
  public final LeftButtonView leftButton;

  @NonNull
  public final TextView moreModeTitle;

  @NonNull
  public final LottieAnimationView processingAnimation;

  @NonNull
  public final ProgressCircle progressCircle;

  @NonNull
  public final ImageView progressCircleBackground;

  /**
   * A wrapper around a ViewStub, not a view. The stub's views and binding are reachable through
   * the proxy only after inflation, and getBinding returns null until then.
   */
  @NonNull
  public final ViewStubProxy quickSettingStub;

  @NonNull
  public final RightButtonView rightButton;

  @NonNull
  public final ImageView shootingModeBackground;

  @NonNull
  public final ShootingModeEditButton shootingModeEditButton;

  @NonNull
  public final ShootingModeListView shootingModeList;

  @NonNull
  public final FrameLayout shootingModeListArea;

  @NonNull
  public final ShutterProgressWheel shutterProgressWheel;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Works the same way as quickSettingStub: read any inflated content through the proxy rather
   * than expecting a view in this field.
   */
  @NonNull
  public final ViewStubProxy zoomStub;

  /**
   * Stores each argument in field order. The Impl builds the two ViewStubProxy arguments itself,
   * from the stubs in slots 3 and 5.
   */
  protected LayerKeyScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomArea, Guideline bottomGuideline,
      LottieAnimationView cellDivisionAnimationView, CenterButtonView centerButton,
      IndicatorView indicator, ConstraintLayout keyScreenLayerMain, LeftButtonView leftButton,
      TextView moreModeTitle, LottieAnimationView processingAnimation, ProgressCircle progressCircle,
      ImageView progressCircleBackground, ViewStubProxy quickSettingStub,
      RightButtonView rightButton, ImageView shootingModeBackground,
      ShootingModeEditButton shootingModeEditButton, ShootingModeListView shootingModeList,
      FrameLayout shootingModeListArea, ShutterProgressWheel shutterProgressWheel,
      Guideline topGuideline, ViewStubProxy zoomStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomArea = bottomArea;
    this.bottomGuideline = bottomGuideline;
    this.cellDivisionAnimationView = cellDivisionAnimationView;
    this.centerButton = centerButton;
    this.indicator = indicator;
    this.keyScreenLayerMain = keyScreenLayerMain;
    this.leftButton = leftButton;
    this.moreModeTitle = moreModeTitle;
    this.processingAnimation = processingAnimation;
    this.progressCircle = progressCircle;
    this.progressCircleBackground = progressCircleBackground;
    this.quickSettingStub = quickSettingStub;
    this.rightButton = rightButton;
    this.shootingModeBackground = shootingModeBackground;
    this.shootingModeEditButton = shootingModeEditButton;
    this.shootingModeList = shootingModeList;
    this.shootingModeListArea = shootingModeListArea;
    this.shutterProgressWheel = shutterProgressWheel;
    this.topGuideline = topGuideline;
    this.zoomStub = zoomStub;
  }

  /**
   * Inflates a new tree with the default component. attachToRoot decides whether the tree joins
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static LayerKeyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayerKeyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayerKeyScreenBinding>inflateInternal(inflater, R.layout.layer_key_screen, root, attachToRoot, component);
  }

  /**
   * Root-less form: the tree stays unattached and gets no parent layout parameters.
   */
  @NonNull
  public static LayerKeyScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayerKeyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayerKeyScreenBinding>inflateInternal(inflater, R.layout.layer_key_screen, null, false, component);
  }

  /**
   * Wraps a view that already holds an inflated layer_key_screen tree, using the default
   * component.
   */
  public static LayerKeyScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because ViewDataBinding.bind is given this layout's id, which selects the
   * binding class.
   */
  @Deprecated
  public static LayerKeyScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayerKeyScreenBinding)bind(component, view, R.layout.layer_key_screen);
  }
}
