/*
 * Concrete binding for the titled guideline layout. It stores no variables and forwards execute,
 * invalidate, pending checks and the lifecycle owner to its previewBinding child. mDirtyFlags is
 * guarded by the instance lock and holds 0x1 for a child change and 0x2 for a full invalidation.
 * Any set bit, or pending work in the child, makes hasPendingBindings true.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class TextGuidelineBindingImpl extends TextGuidelineBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at 0, since the constructor only forwards its arguments.
   */
  public long mDirtyFlags;

  static {
    // Six slots: the views in slot 0 include one layout bound to slot 1, and four view ids map to
    // slots 2 through 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    TextGuidelineBindingImpl.sIncludes.setIncludes(0, new String[] {"guideline_preview"}, new int[] {1}, new int[] {R.layout.guideline_preview});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(2131363420, 2);
    sViewsWithIds.put(2131361995, 3);
    sViewsWithIds.put(2131362186, 4);
    sViewsWithIds.put(2131361934, 5);
  }

  public TextGuidelineBindingImpl(DataBindingComponent bindingComponent, View root, TextView title,
      Guideline startGuideline, View divider, GuidelinePreviewBinding previewBinding,
      Guideline endGuideline) {
    super(bindingComponent, root, title, startGuideline, divider, previewBinding, endGuideline);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        this.mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(this.previewBinding);
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (this.previewBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // Assigns 0x2, dropping any 0x1 already set, then invalidates the child before
            // scheduling the rebind.
            mDirtyFlags = 0x2L;
    }
    this.previewBinding.invalidateAll();
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only localFieldId 0, the previewBinding child, is handled; other ids return false.
    switch (localFieldId) {
        case 0 :
            return onChangePreviewBinding((GuidelinePreviewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePreviewBinding(GuidelinePreviewBinding PreviewBinding, int fieldId) {
    // For example, with mDirtyFlags at 0, a fieldId 0 change makes it 0x1 and returns true; after
    // invalidateAll it would have been 0x2 | 0x1 = 0x3.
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
    this.previewBinding.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
