/*
 * Concrete binding whose only child is a GuidelinePreviewBinding held as guidelineKeyScreen. It
 * stores no variables and forwards execute, invalidate, pending checks and the lifecycle owner to
 * that child. mDirtyFlags is guarded by the instance lock and uses 0x1 for a child change and 0x2
 * for a full invalidation.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class IncludedPanelBindingImpl extends IncludedPanelBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at 0; the constructor calls neither invalidateAll nor requestRebind.
   */
  public long mDirtyFlags;

  static {
    // Three slots: the views in slot 0 include one layout bound to slot 1, and the id table maps
    // one view id to slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    IncludedPanelBindingImpl.sIncludes.setIncludes(0, new String[] {"guideline_preview"}, new int[] {1}, new int[] {R.layout.guideline_preview});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(2131361968, 2);
  }

  public IncludedPanelBindingImpl(DataBindingComponent bindingComponent, View view,
      View compassLevel, GuidelinePreviewBinding guidelineKeyScreen, ConstraintLayout root) {
    super(bindingComponent, view, compassLevel, guidelineKeyScreen, root);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        this.mDirtyFlags = 0;
    }
    // The child's pending bindings run after this binding's own bits are cleared.
    ViewDataBinding.executeBindingsOn(this.guidelineKeyScreen);
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The child is asked only when none of this binding's own bits is set.
    if (this.guidelineKeyScreen.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // Overwrites earlier bits with 0x2, invalidates the child, then schedules a rebind.
            mDirtyFlags = 0x2L;
    }
    this.guidelineKeyScreen.invalidateAll();
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only localFieldId 0, the guidelineKeyScreen child, is handled; other ids return false.
    switch (localFieldId) {
        case 0 :
            return onChangePreviewBinding((GuidelinePreviewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePreviewBinding(GuidelinePreviewBinding PreviewBinding, int fieldId) {
    // For example, fieldId 0 turns mDirtyFlags 0x2 into 0x3 and returns true; any other fieldId is
    // ignored.
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.guidelineKeyScreen.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
