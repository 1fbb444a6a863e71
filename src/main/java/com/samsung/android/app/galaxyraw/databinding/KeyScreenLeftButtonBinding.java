/*
 * Gives typed access to the four views of the left-button layout. It also holds two bindable
 * values, a snapshot-support flag and a presenter, which the subclass turns into view state and
 * click handling. The static factories inflate R.layout.key_screen_left_button or bind an existing
 * view, and the overloads without a component forward to the component overloads with
 * DataBindingUtil's default component. The setters are implemented by the subclass, which stores
 * the value, marks it dirty and requests a rebind. The getters only return the stored field.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton.LeftButtonContract;

public abstract class KeyScreenLeftButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton button;

  @NonNull
  public final FrameLayout leftButtonLayout;

  @NonNull
  public final ImageButton quickViewButton;

  @NonNull
  public final FrameLayout quickViewButtonLayout;

  /**
   * Boxed, so it can be null. The subclass unboxes null as false when it binds.
   */
  @Bindable
  protected Boolean mRecordSnapshotSupported;

  /**
   * May be null, and the subclass's click handler then ignores quick-view clicks.
   */
  @Bindable
  protected LeftButtonContract.Presenter mPresenter;

  /**
   * Parameters are in alphabetical field order, so a subclass must pass its views in that order.
   * Both bindable fields start null.
   */
  protected KeyScreenLeftButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton button, FrameLayout leftButtonLayout, ImageButton quickViewButton,
      FrameLayout quickViewButtonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.leftButtonLayout = leftButtonLayout;
    this.quickViewButton = quickViewButton;
    this.quickViewButtonLayout = quickViewButtonLayout;
  }

  public abstract void setRecordSnapshotSupported(@Nullable Boolean recordSnapshotSupported);

  @Nullable
  public Boolean getRecordSnapshotSupported() {
    return mRecordSnapshotSupported;
  }

  public abstract void setPresenter(@Nullable LeftButtonContract.Presenter presenter);

  @Nullable
  public LeftButtonContract.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static KeyScreenLeftButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object; use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static KeyScreenLeftButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater, and with attachToRoot true the new views are also
    // added to root.
    return ViewDataBinding.<KeyScreenLeftButtonBinding>inflateInternal(inflater, R.layout.key_screen_left_button, root, attachToRoot, component);
  }

  @NonNull
  public static KeyScreenLeftButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object; use
   * {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static KeyScreenLeftButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return the views detached, without parent layout parameters.
    return ViewDataBinding.<KeyScreenLeftButtonBinding>inflateInternal(inflater, R.layout.key_screen_left_button, null, false, component);
  }

  @NonNull
  public static KeyScreenLeftButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object; use
   * {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static KeyScreenLeftButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view comes from a hierarchy inflated from R.layout.key_screen_left_button.
    return (KeyScreenLeftButtonBinding)bind(component, view, R.layout.key_screen_left_button);
  }
}
