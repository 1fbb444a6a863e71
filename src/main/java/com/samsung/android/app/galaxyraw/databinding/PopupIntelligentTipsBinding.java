/*
 * Gives typed access to the intelligent tips popup: a description text, the container layout and a
 * text button. Instances come from inflating popup_intelligent_tips or from binding a view
 * inflated from it. Overloads without a component reuse DataBindingUtil's default component. They
 * forward to the deprecated overloads, which call ViewDataBinding with the layout id so the
 * matching concrete binding is produced.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class PopupIntelligentTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout intelligentTipsViewGroup;

  @NonNull
  public final Button textButton;

  /**
   * A subclass supplies the three views in this order. The container is the layout root, and the
   * count tells the base class how many observed fields exist.
   */
  protected PopupIntelligentTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, ConstraintLayout intelligentTipsViewGroup, Button textButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.intelligentTipsViewGroup = intelligentTipsViewGroup;
    this.textButton = textButton;
  }

  @NonNull
  public static PopupIntelligentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the popup is added to root; otherwise root only shapes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupIntelligentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All parented inflation goes through here with the fixed layout id.
    return ViewDataBinding.<PopupIntelligentTipsBinding>inflateInternal(inflater, R.layout.popup_intelligent_tips, root, attachToRoot, component);
  }

  @NonNull
  public static PopupIntelligentTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Unparented inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupIntelligentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach leave the returned view detached, so the caller must place it.
    return ViewDataBinding.<PopupIntelligentTipsBinding>inflateInternal(inflater, R.layout.popup_intelligent_tips, null, false, component);
  }

  public static PopupIntelligentTipsBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupIntelligentTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding is made before the cast, so the view must be that
    // layout's root.
    return (PopupIntelligentTipsBinding)bind(component, view, R.layout.popup_intelligent_tips);
  }
}
