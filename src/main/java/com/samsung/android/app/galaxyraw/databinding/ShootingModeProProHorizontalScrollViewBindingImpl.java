/*
 * Concrete binding for the horizontal scroll view layout that starts from an array of root views
 * rather than a single root. It maps three views into slots, passes the first root to the parent
 * and registers the whole array through setRootTag. Its one-bit dirty mask is set by invalidateAll
 * and cleared by executeBindings, which updates no views.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public class ShootingModeProProHorizontalScrollViewBindingImpl extends ShootingModeProProHorizontalScrollViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_linear_layout, 1);
    // Slot 0, containerLayout, is not listed because it is located through its tag, which the
    // constructor clears.
    sViewsWithIds.put(R.id.image_linear_layout, 2);
  }

  public ShootingModeProProHorizontalScrollViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // 3 is the slot count: the container, the text layout and the image layout.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
  }

  private ShootingModeProProHorizontalScrollViewBindingImpl(DataBindingComponent bindingComponent, View[] roots,
                                                            Object[] bindings) {
    // roots[0] becomes the binding's root. The casts send slot 2 to imageLinearLayout and slot 1
    // to textLinearLayout, matching the id table.
    super(bindingComponent, roots[0], 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
    );
    this.containerLayout.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so nothing is stored, and true is returned for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
