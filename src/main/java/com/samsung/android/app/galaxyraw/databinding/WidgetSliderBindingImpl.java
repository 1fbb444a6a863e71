/*
 * Concrete binding for the slider layout. The constructor walks the tree once, fills a four-slot
 * array with the root and three id-marked views, and passes them to the base class in parameter
 * order. The layout declares no variables, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty flag under this object's lock.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.R;

public class WidgetSliderBindingImpl extends WidgetSliderBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root, so the three ids take slots 1 to 3: title at 1, level at 2, seek bar at 3.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.slider_title, 1);
    sViewsWithIds.put(R.id.slider_level, 2);
    sViewsWithIds.put(R.id.slider, 3);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public WidgetSliderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 4 is the root plus the three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private WidgetSliderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the base constructor's order: bindings[3] is the SeekBar, bindings[2]
    // becomes sliderLevel, and bindings[1] becomes sliderTitle.
    super(bindingComponent, root, 0
        , (android.widget.SeekBar) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's plain tag once mapping no longer needs it.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so later bind calls find it.
    setRootTag(root);
    // Leaves a rebind pending until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means a rebind is pending.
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
        // With nothing to apply, a rebind only clears the flag.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
