/*
 * Concrete ProgressCircle binding with no variables, field observers or bound expressions. Its one
 * dirty bit is set by invalidateAll and cleared by executeBindings under the instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.widget.ProgressCircle;

public final class ProgressCircleBindingImpl extends ProgressCircleBinding {
  /**
   * Starts at 0, since the constructor only forwards its arguments.
   */
  public long mDirtyFlags;

  public ProgressCircleBindingImpl(DataBindingComponent bindingComponent, View root,
      ProgressCircle progressCircle) {
    super(bindingComponent, root, progressCircle);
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
    // Accepts every id without storing a value.
    return true;
  }
}
