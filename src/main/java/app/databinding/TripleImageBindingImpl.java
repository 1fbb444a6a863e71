/*
 * Binding for three ImageViews located by tag. The constructor maps three slots, clears the tags,
 * records itself on the roots and invalidates. After that its single dirty bit is set by
 * invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TripleImageBindingImpl extends TripleImageBinding {
  /**
   * Holds -1L only until the constructor's invalidateAll sets it to 0x1.
   */
  public long mDirtyFlags = -1L;

  public TripleImageBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, null, null));
  }

  // The views are mapped once and then handed to the superclass in reverse order.
  private TripleImageBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // For example, the view mapped to slot 0 becomes thirdImage and the one in slot 2 becomes
    // firstImage.
    super(bindingComponent, roots[0], (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[0]
  );
    this.firstImage.setTag(null);
    this.secondImage.setTag(null);
    this.thirdImage.setTag(null);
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
    // No observed fields exist, so this always returns false.
    return false;
  }
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
