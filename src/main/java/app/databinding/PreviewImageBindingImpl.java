/*
 * Binding for a single ImageView found by tag. The constructor maps one slot, clears that view's
 * tag, records itself on the roots and invalidates, leaving one dirty bit that executeBindings
 * clears.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PreviewImageBindingImpl extends PreviewImageBinding {
  /**
   * Replaced by invalidateAll in the constructor, so a new instance holds 0x1.
   */
  public long mDirtyFlags = -1L;

  public PreviewImageBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
    // Slot 0 of the one-element array from mapBindings is the image view; the cast throws
    // ClassCastException if that view is not an ImageView.
    super(bindingComponent, roots[0], (android.widget.ImageView) ViewDataBinding.mapBindings(bindingComponent, roots, 1, null, null)[0]
  );
    this.previewImage.setTag(null);
    setRootTag(roots);
    invalidateAll();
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
    return true;
  }
}
