/*
 * Exposes three RelativeLayouts of the pro horizontal scroll view layout as final fields: an outer
 * container and separate layouts for text and for images. It provides static factories that
 * inflate shooting_mode_pro_pro_horizontal_scroll_view or bind to an existing root. Each path ends
 * in the data binding library, and the variants without a component use DataBindingUtil's default
 * component. No variables are declared, so instances serve only as typed view holders.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class ShootingModeProProHorizontalScrollViewBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final RelativeLayout imageLinearLayout;
    @NonNull
    public final RelativeLayout textLinearLayout;

    /**
     * All three arguments are RelativeLayouts, so the compiler cannot catch a subclass passing
     * them in the wrong order; position alone decides which field gets which view.
     */
    protected ShootingModeProProHorizontalScrollViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                            RelativeLayout containerLayout, RelativeLayout imageLinearLayout, RelativeLayout textLinearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.imageLinearLayout = imageLinearLayout;
        this.textLinearLayout = textLinearLayout;
    }
  @NonNull
  public static ShootingModeProProHorizontalScrollViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ShootingModeProProHorizontalScrollViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShootingModeProProHorizontalScrollViewBinding>inflateInternal(inflater, R.layout.shooting_mode_pro_pro_horizontal_scroll_view, root, attachToRoot, component);
  }

  @NonNull
  public static ShootingModeProProHorizontalScrollViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ShootingModeProProHorizontalScrollViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<ShootingModeProProHorizontalScrollViewBinding>inflateInternal(inflater, R.layout.shooting_mode_pro_pro_horizontal_scroll_view, null, false, component);
  }

  public static ShootingModeProProHorizontalScrollViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ShootingModeProProHorizontalScrollViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated horizontal scroll view layout, so that
    // the cast holds.
    return (ShootingModeProProHorizontalScrollViewBinding)bind(component, view, R.layout.shooting_mode_pro_pro_horizontal_scroll_view);
  }
}
