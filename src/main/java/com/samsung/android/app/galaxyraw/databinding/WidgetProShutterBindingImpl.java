/*
 * Concrete binding for the pro shutter layout. The constructor maps the root and two id-marked
 * animation views into a three-slot array, gives the typed views to the base class, and clears the
 * root's tag. Since the layout has no variables, rebinding only touches the dirty flag, which is
 * read and written under this object's lock.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.R;

public class WidgetProShutterBindingImpl extends WidgetProShutterBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Gives each animation view id a slot. Slot 0 holds the root, so the two ids take slots 1 and 2.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.shutter_loop, 1);
    sViewsWithIds.put(R.id.shutter_morph_start, 2);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public WidgetProShutterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 3 covers the root plus the two ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private WidgetProShutterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // R.id.shutter_loop was mapped to slot 1 and R.id.shutter_morph_start to slot 2, so the
    // arguments are bindings[1] and bindings[2] in that order.
    super(bindingComponent, root, 0
        , (com.airbnb.lottie.LottieAnimationView) bindings[1]
        , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's plain tag after mapping has used it.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view for later bind calls.
    setRootTag(root);
    // Sets the dirty flag and asks for a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks a pending rebind.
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
        // There are no values to apply, so executing only resets the flag to zero.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
