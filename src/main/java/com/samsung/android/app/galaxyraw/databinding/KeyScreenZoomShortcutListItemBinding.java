/*
 * Exposes the two views of the key_screen_zoom_shortcut_list_item layout as non-null fields: the
 * root zoomItemLayout and the zoomItem inside it. The inflate and bind overloads fill in
 * DataBindingUtil's default component when the caller gives none, then delegate to
 * ViewDataBinding. The layout id passed there decides which binding class comes back.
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
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutButton;

public abstract class KeyScreenZoomShortcutListItemBinding extends ViewDataBinding {
  @NonNull
  public final ZoomShortcutButton zoomItem;

  /**
   * zoomItemLayout is the root of the item tree, and zoomItem is nested inside it.
   */
  @NonNull
  public final RelativeLayout zoomItemLayout;

  /**
   * Stores the two views. The Impl supplies slot 1 as zoomItem and slot 0, the root, as
   * zoomItemLayout.
   */
  protected KeyScreenZoomShortcutListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ZoomShortcutButton zoomItem, RelativeLayout zoomItemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.zoomItem = zoomItem;
    this.zoomItemLayout = zoomItemLayout;
  }

  /**
   * Inflates an item tree with the default component. attachToRoot decides whether the tree is
   * added to root or root only supplies layout parameters.
   */
  @NonNull
  public static KeyScreenZoomShortcutListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyScreenZoomShortcutListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KeyScreenZoomShortcutListItemBinding>inflateInternal(inflater, R.layout.key_screen_zoom_shortcut_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the item stays unattached and no parent layout parameters apply.
   */
  @NonNull
  public static KeyScreenZoomShortcutListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyScreenZoomShortcutListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KeyScreenZoomShortcutListItemBinding>inflateInternal(inflater, R.layout.key_screen_zoom_shortcut_list_item, null, false, component);
  }

  public static KeyScreenZoomShortcutListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already-inflated item view. The cast holds because the layout id passed to
   * ViewDataBinding.bind selects this binding class.
   */
  @Deprecated
  public static KeyScreenZoomShortcutListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (KeyScreenZoomShortcutListItemBinding)bind(component, view, R.layout.key_screen_zoom_shortcut_list_item);
  }
}
