/*
 * Concrete binding for the expandable slider layout. The constructor walks the inflated tree once,
 * collects the root and four id-marked views into an array, and hands the typed views to the base
 * class. The layout has no variables or expressions, so a rebind only clears the dirty flag.
 * invalidateAll, hasPendingBindings and executeBindings coordinate through that flag under this
 * object's lock.
 */
package com.samsung.android.app.galaxyraw.databinding;

import androidx.appcompat.widget.SeslSeekBar;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.R;

public class WidgetExpandableSliderBindingImpl extends WidgetExpandableSliderBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is taken by the root, so the ids
   * use slots 1 to 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.slider_active_level, 1);
    sViewsWithIds.put(R.id.slider_title, 2);
    sViewsWithIds.put(R.id.slider_level, 3);
    sViewsWithIds.put(R.id.slider, 4);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public WidgetExpandableSliderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 5 sizes the array: the root plus the four ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private WidgetExpandableSliderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each argument is picked by the slot the id map assigned. For example, R.id.slider was put at
    // 4, so bindings[4] is the seek bar. The argument order follows the base constructor's
    // parameters, not slot order.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.SeslSeekBar) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's plain tag once mapping has read it.
    this.mboundView0.setTag(null);
    // Records this binding on the root view so a later bind on that view can find it.
    setRootTag(root);
    // Sets the dirty flag, so hasPendingBindings reports true until executeBindings has run.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means a rebind is pending. With no variables, one bit is enough.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No values need to be pushed to the views, so executing only resets the flag to zero.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
