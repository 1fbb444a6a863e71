/*
 * Minimal binding built on ViewBindingBase, where the caller chooses the observed field count. The
 * class keeps only a dirty bit, set by invalidateAll and cleared by executeBindings, with no
 * variables or field observers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class OverlayBindingImpl extends ViewBindingBase {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Five view ids map to slots 1 through 5.
    sViewsWithIds.put(2131362588, 1);
    sViewsWithIds.put(2131362589, 2);
    sViewsWithIds.put(2131363013, 3);
    sViewsWithIds.put(2131363014, 4);
    sViewsWithIds.put(2131362767, 5);
  }

  public OverlayBindingImpl(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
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
    // Returns false whatever localFieldCount was passed in, so no observed field ever marks this
    // binding dirty.
    return false;
  }
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
