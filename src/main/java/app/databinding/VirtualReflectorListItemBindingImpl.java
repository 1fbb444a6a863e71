/*
 * Concrete list-item binding with no variables, observers or bound expressions. It keeps one dirty
 * bit, set by invalidateAll and cleared by executeBindings under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public final class VirtualReflectorListItemBindingImpl extends VirtualReflectorListItemBinding {
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at 0, so a new instance reports no pending bindings until invalidateAll is called.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Four view ids map to slots 1 through 4.
    sViewsWithIds.put(2131363012, 1);
    sViewsWithIds.put(2131363015, 2);
    sViewsWithIds.put(2131363016, 3);
    sViewsWithIds.put(2131363491, 4);
  }

  public VirtualReflectorListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      LinearLayout container) {
    super(bindingComponent, root, container);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        this.mDirtyFlags = 0;
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Returns true for every id and stores nothing.
    return true;
  }
}
