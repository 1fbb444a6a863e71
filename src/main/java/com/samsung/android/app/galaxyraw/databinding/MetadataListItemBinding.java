/*
 * Holds typed references to the four views of the metadata list item layout: two descriptions, a
 * heading and an image. Callers obtain an instance by inflating the layout or by binding a view
 * that is already inflated. Every route ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.metadata_list_item, and those return the concrete binding for that layout. Overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class MetadataListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView itemImage;

  /**
   * A subclass calls this with views already cast from its bindings array. The local field count
   * is the number of observable fields it tracks.
   */
  protected MetadataListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description1, TextView description2, TextView heading, ImageView itemImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description1 = description1;
    this.description2 = description2;
    this.heading = heading;
    this.itemImage = itemImage;
  }

  @NonNull
  public static MetadataListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MetadataListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here decides which concrete binding class is built; the component may be null.
    return ViewDataBinding.<MetadataListItemBinding>inflateInternal(inflater, R.layout.metadata_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MetadataListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MetadataListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the returned root view is detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<MetadataListItemBinding>inflateInternal(inflater, R.layout.metadata_list_item, null, false, component);
  }

  public static MetadataListItemBinding bind(@NonNull View view) {
    // Binds a view that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MetadataListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root inflated from metadata_list_item, because that layout id chooses
    // the binding type before the cast.
    return (MetadataListItemBinding)bind(component, view, R.layout.metadata_list_item);
  }
}
