/*
 * Exposes the text balloon popup's views as typed fields: a button, a description, two radio
 * buttons in a radio group, and a sub group inside the root group. It also carries a bindable
 * presenter. Callers inflate popup_text_balloon or bind an inflated view, and the base class then
 * supplies the concrete binding. Unlike the other popups here, the layout declares a variable. The
 * abstract setPresenter leaves it to the subclass to store the presenter and refresh the views,
 * while getPresenter reads the stored field back.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.popup.textballoon.TextBalloonContract;

public abstract class PopupTextBalloonBinding extends ViewDataBinding {
  @NonNull
  public final TextView button;

  @NonNull
  public final TextView description;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout textBalloonSubViewGroup;

  @NonNull
  public final ConstraintLayout textBalloonViewGroup;

  @Bindable
  protected TextBalloonContract.Presenter mPresenter;

  /**
   * Subclasses pass the seven views in this order. The view group argument is the layout root, and
   * the count is the number of observable fields they track.
   */
  protected PopupTextBalloonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button, TextView description, RadioButton radioButton1, RadioButton radioButton2,
      RadioGroup radioGroup, RelativeLayout textBalloonSubViewGroup,
      ConstraintLayout textBalloonViewGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.description = description;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
    this.textBalloonSubViewGroup = textBalloonSubViewGroup;
    this.textBalloonViewGroup = textBalloonViewGroup;
  }

  /**
   * The subclass decides how a new presenter is stored and which views are refreshed; null is
   * permitted.
   */
  public abstract void setPresenter(@Nullable TextBalloonContract.Presenter presenter);

  @Nullable
  public TextBalloonContract.Presenter getPresenter() {
    // Returns the field directly, with no copy and no null check.
    return mPresenter;
  }

  @NonNull
  public static PopupTextBalloonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true inserts the balloon into root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupTextBalloonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All parented inflation ends here with the balloon layout id, which decides the concrete
    // class.
    return ViewDataBinding.<PopupTextBalloonBinding>inflateInternal(inflater, R.layout.popup_text_balloon, root, attachToRoot, component);
  }

  @NonNull
  public static PopupTextBalloonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupTextBalloonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach return an unattached view that the caller must add.
    return ViewDataBinding.<PopupTextBalloonBinding>inflateInternal(inflater, R.layout.popup_text_balloon, null, false, component);
  }

  public static PopupTextBalloonBinding bind(@NonNull View view) {
    // Binds an existing view using the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupTextBalloonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from popup_text_balloon, because that layout id chooses the binding
    // before the cast.
    return (PopupTextBalloonBinding)bind(component, view, R.layout.popup_text_balloon);
  }
}
