/*
 * Gives typed access to six views of the smart tips popup: a close button, a title, an image, a
 * description, a text button and the container group. Instances come from inflating
 * popup_smart_tips or from binding a view already inflated from it. Overloads without a component
 * forward with DataBindingUtil's default component. The deprecated overloads pass the layout id to
 * ViewDataBinding, which returns the concrete binding.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class PopupSmartTipsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView smartTipsImage;

  @NonNull
  public final ConstraintLayout smartTipsViewGroup;

  @NonNull
  public final TextView textButton;

  @NonNull
  public final TextView title;

  /**
   * Subclasses must pass the views in this parameter order. The container group is the root, and
   * the count gives the number of observed fields the subclass tracks.
   */
  protected PopupSmartTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, TextView description, ImageView smartTipsImage,
      ConstraintLayout smartTipsViewGroup, TextView textButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.description = description;
    this.smartTipsImage = smartTipsImage;
    this.smartTipsViewGroup = smartTipsViewGroup;
    this.textButton = textButton;
    this.title = title;
  }

  @NonNull
  public static PopupSmartTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the popup under root; false lets root supply only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupSmartTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every parented inflation of this popup ends here; the component may be null.
    return ViewDataBinding.<PopupSmartTipsBinding>inflateInternal(inflater, R.layout.popup_smart_tips, root, attachToRoot, component);
  }

  @NonNull
  public static PopupSmartTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates unparented inflation to the overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupSmartTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller receives a detached popup view to add itself.
    return ViewDataBinding.<PopupSmartTipsBinding>inflateInternal(inflater, R.layout.popup_smart_tips, null, false, component);
  }

  public static PopupSmartTipsBinding bind(@NonNull View view) {
    // Binds views that already exist instead of creating them.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupSmartTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The fixed layout id decides the binding type before the cast, so the view should be the
    // smart tips layout root.
    return (PopupSmartTipsBinding)bind(component, view, R.layout.popup_smart_tips);
  }
}
