/*
 * Exposes three views of the quick-take burst shot guide popup as typed fields: the Lottie shutter
 * animation, the container group and the description text. Callers get an instance by inflating
 * the popup layout or by binding an existing view. Each overload without a component delegates to
 * one that takes a component, using DataBindingUtil's default. That overload then hands
 * R.layout.popup_burst_shot_guide_on_quick_take to ViewDataBinding, which supplies the concrete
 * binding.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.R;

public abstract class PopupBurstShotGuideOnQuickTakeBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView burstAnimationShutter;

  @NonNull
  public final ConstraintLayout burstGuidePopupGroup;

  @NonNull
  public final TextView description;

  /**
   * Subclasses pass the views in this parameter order, whatever slots they came from. The group
   * argument is the layout root.
   */
  protected PopupBurstShotGuideOnQuickTakeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView burstAnimationShutter,
      ConstraintLayout burstGuidePopupGroup, TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.burstAnimationShutter = burstAnimationShutter;
    this.burstGuidePopupGroup = burstGuidePopupGroup;
    this.description = description;
  }

  @NonNull
  public static PopupBurstShotGuideOnQuickTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true inserts the popup into root; false uses root only for its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupBurstShotGuideOnQuickTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated four-argument form is where all parented inflation goes; a null component is
    // accepted.
    return ViewDataBinding.<PopupBurstShotGuideOnQuickTakeBinding>inflateInternal(inflater, R.layout.popup_burst_shot_guide_on_quick_take, root, attachToRoot, component);
  }

  @NonNull
  public static PopupBurstShotGuideOnQuickTakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the two-argument overload, which inflates without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupBurstShotGuideOnQuickTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null parent and false, the popup view comes back unattached, and the caller must add it
    // to a container.
    return ViewDataBinding.<PopupBurstShotGuideOnQuickTakeBinding>inflateInternal(inflater, R.layout.popup_burst_shot_guide_on_quick_take, null, false, component);
  }

  public static PopupBurstShotGuideOnQuickTakeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupBurstShotGuideOnQuickTakeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides the binding type before the cast, so the view should come from
    // popup_burst_shot_guide_on_quick_take.
    return (PopupBurstShotGuideOnQuickTakeBinding)bind(component, view, R.layout.popup_burst_shot_guide_on_quick_take);
  }
}
