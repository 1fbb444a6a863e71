/*
 * Gives typed access to the two Lottie animation views of the pro shutter layout. The inflate
 * overloads build a new tree from R.layout.widget_pro_shutter. The bind overloads wrap a tree that
 * already exists. In both cases the concrete subclass passes both views to the protected
 * constructor, which fixes them in final fields. The overloads lacking a component argument
 * delegate with DataBindingUtil's default component.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.R;

public abstract class WidgetProShutterBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView shutterLoop;

  @NonNull
  public final LottieAnimationView shutterMorphStart;

  /**
   * Subclasses pass in the two animation views in this parameter order: loop first, then morph
   * start.
   */
  protected WidgetProShutterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView shutterLoop, LottieAnimationView shutterMorphStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shutterLoop = shutterLoop;
    this.shutterMorphStart = shutterMorphStart;
  }

  @NonNull
  public static WidgetProShutterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetProShutterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters. The caller then adds the
    // returned root view itself.
    return ViewDataBinding.<WidgetProShutterBinding>inflateInternal(inflater, R.layout.widget_pro_shutter, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetProShutterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetProShutterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters apply.
    return ViewDataBinding.<WidgetProShutterBinding>inflateInternal(inflater, R.layout.widget_pro_shutter, null, false, component);
  }

  public static WidgetProShutterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetProShutterBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an already inflated tree. The cast narrows the binding type returned by the base
    // class.
    return (WidgetProShutterBinding)bind(component, view, R.layout.widget_pro_shutter);
  }
}
