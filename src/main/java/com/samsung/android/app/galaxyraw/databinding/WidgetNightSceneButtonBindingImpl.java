/*
 * Concrete binding for the night scene button layout, whose top level arrives as an array of root
 * views rather than a single parent. The constructor maps the button into a one-slot array, passes
 * roots[0] to the base class as its root, and tags the roots with this binding. The layout holds
 * no variables, so the dirty flag is the only state: invalidateAll sets it, hasPendingBindings
 * reads it, and executeBindings clears it.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class WidgetNightSceneButtonBindingImpl extends WidgetNightSceneButtonBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Null because the only bound view, the button, fills slot 0 without an id lookup.
   */
  private static final SparseIntArray sViewsWithIds = null;

  public WidgetNightSceneButtonBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // An array size of 1 matches the single button slot.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
  }
  private WidgetNightSceneButtonBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (android.widget.Button) bindings[0]
        );
    // The super call has just assigned the field, so the button's plain tag can be cleared here.
    this.nightSceneButton.setTag(null);
    // Attaches this binding to each root in the array, not only to roots[0].
    setRootTag(roots);
    // Leaves a rebind pending until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
        // With nothing to bind, a rebind only resets the flag.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
