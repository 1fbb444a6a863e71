/*
 * Exposes the views of one main item in the pro control panel as final fields: a frame holding a
 * button, a title, two text variants inside a wrapper, a sub text and a Lottie rotation animation.
 * It also provides static factories for the layout shooting_mode_pro_pro_control_panel_main_item.
 * No binding variables are declared, so an instance serves only as a typed view holder whose
 * fields callers read and update directly. Factories without a component argument pass
 * DataBindingUtil's default component.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.R;

public abstract class ShootingModeProProControlPanelMainItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout proMainItem;
    @NonNull
    public final Button proMainItemButton;
    @NonNull
    public final TextView proMainItemSubText;
    @NonNull
    public final TextView proMainItemText;
    @NonNull
    public final TextView proMainItemTextWide;
    @NonNull
    public final FrameLayout proMainItemTextWrapper;
    @NonNull
    public final TextView proMainItemTitle;
    @NonNull
    public final LottieAnimationView resetRotationAnimation;

    /**
     * Parameters follow alphabetical field order. With four TextViews and two FrameLayouts among
     * them, a subclass that swapped two positions would still compile, so the order must match
     * exactly.
     */
    protected ShootingModeProProControlPanelMainItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                            FrameLayout proMainItem, Button proMainItemButton, TextView proMainItemSubText, TextView proMainItemText, TextView proMainItemTextWide, FrameLayout proMainItemTextWrapper, TextView proMainItemTitle, LottieAnimationView resetRotationAnimation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.proMainItem = proMainItem;
        this.proMainItemButton = proMainItemButton;
        this.proMainItemSubText = proMainItemSubText;
        this.proMainItemText = proMainItemText;
        this.proMainItemTextWide = proMainItemTextWide;
        this.proMainItemTextWrapper = proMainItemTextWrapper;
        this.proMainItemTitle = proMainItemTitle;
        this.resetRotationAnimation = resetRotationAnimation;
    }
  @NonNull
  public static ShootingModeProProControlPanelMainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot false it only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ShootingModeProProControlPanelMainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShootingModeProProControlPanelMainItemBinding>inflateInternal(inflater, R.layout.shooting_mode_pro_pro_control_panel_main_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShootingModeProProControlPanelMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ShootingModeProProControlPanelMainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<ShootingModeProProControlPanelMainItemBinding>inflateInternal(inflater, R.layout.shooting_mode_pro_pro_control_panel_main_item, null, false, component);
  }

  public static ShootingModeProProControlPanelMainItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ShootingModeProProControlPanelMainItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated main item layout, so that the cast holds.
    return (ShootingModeProProControlPanelMainItemBinding)bind(component, view, R.layout.shooting_mode_pro_pro_control_panel_main_item);
  }
}
