/*
 * Gives callers typed, non-null references to the twelve views of the key_screen_zoom layout, so
 * they can reach each view as a field instead of looking it up by id. The shorter inflate and bind
 * overloads fill in DataBindingUtil's default component. They then call the longer overloads,
 * which pass the layout id to ViewDataBinding: inflateInternal builds a fresh view tree, and bind
 * wraps a tree that already exists. The concrete KeyScreenZoomBindingImpl picks the views out of
 * the tree and passes them to the protected constructor, which only stores them.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomHorizontalScrollView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomLensListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomShortcutView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomTextView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomTickSlider;
import com.samsung.android.app.galaxyraw.widget.ShutterProgressWheel;
import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

public abstract class KeyScreenZoomBinding extends ViewDataBinding {
  /**
   * Every view field is final and is assigned once in the constructor, so it keeps pointing at the
   * view found when the layout was bound. zoomText and zoomTextLayout are separate views of
   * different classes.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ZoomLensListView lensButton;

  @NonNull
  public final RelativeLayout middleArea;

  @NonNull
  public final ZoomHorizontalScrollView scrollView;

  @NonNull
  public final ZoomShortcutView shortcut;

  @NonNull
  public final ZoomTickSlider slider;

  @NonNull
  public final RelativeLayout sliderLayout;

  @NonNull
  public final ImageView zoomButtonX;

  @NonNull
  public final RelativeLayout zoomInMic;

  @NonNull
  public final ShutterProgressWheel zoomInMicCircle;

  @NonNull
  public final StrokedTextView zoomText;

  @NonNull
  public final ZoomTextView zoomTextLayout;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and KeyScreenZoomBindingImpl passes 0. The
   * view arguments are stored one-to-one into the fields of the same name.
   */
  protected KeyScreenZoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomGuideline, ZoomLensListView lensButton, RelativeLayout middleArea,
      ZoomHorizontalScrollView scrollView, ZoomShortcutView shortcut, ZoomTickSlider slider,
      RelativeLayout sliderLayout, ImageView zoomButtonX, RelativeLayout zoomInMic,
      ShutterProgressWheel zoomInMicCircle, StrokedTextView zoomText, ZoomTextView zoomTextLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuideline = bottomGuideline;
    this.lensButton = lensButton;
    this.middleArea = middleArea;
    this.scrollView = scrollView;
    this.shortcut = shortcut;
    this.slider = slider;
    this.sliderLayout = sliderLayout;
    this.zoomButtonX = zoomButtonX;
    this.zoomInMic = zoomInMic;
    this.zoomInMicCircle = zoomInMicCircle;
    this.zoomText = zoomText;
    this.zoomTextLayout = zoomTextLayout;
  }

  /**
   * Inflates a new key_screen_zoom tree with the default component. Under LayoutInflater's rules,
   * attachToRoot true adds the tree to root, while false leaves it unattached and uses root only
   * for layout parameters.
   */
  @NonNull
  public static KeyScreenZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes R.layout.key_screen_zoom and the caller's component to inflateInternal, which returns
   * the binding already typed as this class.
   */
  @NonNull
  @Deprecated
  public static KeyScreenZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KeyScreenZoomBinding>inflateInternal(inflater, R.layout.key_screen_zoom, root, attachToRoot, component);
  }

  /**
   * Root-less form: the tree is inflated unattached, so no parent layout parameters apply to its
   * top view.
   */
  @NonNull
  public static KeyScreenZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyScreenZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KeyScreenZoomBinding>inflateInternal(inflater, R.layout.key_screen_zoom, null, false, component);
  }

  /**
   * Wraps a view that already holds an inflated key_screen_zoom tree, using the default component.
   */
  public static KeyScreenZoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because ViewDataBinding.bind is given this layout's id, which selects the
   * binding class it builds.
   */
  @Deprecated
  public static KeyScreenZoomBinding bind(@NonNull View view, @Nullable Object component) {
    return (KeyScreenZoomBinding)bind(component, view, R.layout.key_screen_zoom);
  }
}
