/*
 * Concrete binding for the two-child layout: it has no variables of its own and only tracks dirty
 * bits. It forwards execute, invalidate and lifecycle calls to the guidelines and previewBinding
 * children. mDirtyFlags is read and written under the instance lock: bit 0x1 marks a
 * previewBinding change, 0x2 a guidelines change and 0x4 a full invalidation. Pending work is
 * reported when this binding or either child has any.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class ContentLayoutBindingImpl extends ContentLayoutBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at 0 because this constructor does not call invalidateAll.
   */
  public long mDirtyFlags;

  static {
    // Sized for four binding slots: the views in slot 0 include two layouts bound to slots 1 and
    // 2, and the id table below maps one view id to slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    ContentLayoutBindingImpl.sIncludes.setIncludes(0, new String[] {"guideline_key_screen", "guideline_preview"}, new int[] {1, 2}, new int[] {R.layout.guideline_key_screen, R.layout.guideline_preview});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(2131361995, 3);
  }

  public ContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      GuidelinesBinding guidelines, ConstraintLayout root2, GuidelinePreviewBinding previewBinding) {
    super(bindingComponent, root, guidelines, root2, previewBinding);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // All bits are cleared first; the children then run their own pending bindings through
        // executeBindingsOn.
        this.mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(this.guidelines);
    ViewDataBinding.executeBindingsOn(this.previewBinding);
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (this.guidelines.hasPendingBindings()) {
        return true;
    }
    if (this.previewBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // Assigns 0x4 rather than OR-ing it, so earlier child-change bits are replaced. Both
            // children are invalidated before requestRebind schedules a pass.
            mDirtyFlags = 0x4L;
    }
    this.guidelines.invalidateAll();
    this.previewBinding.invalidateAll();
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Id 0 routes to previewBinding and id 1 to guidelines; any other id is ignored and returns
    // false.
    switch (localFieldId) {
        case 0 :
            return onChangePreviewBinding((GuidelinePreviewBinding) object, fieldId);
        case 1 :
            return onChangeGuidelines((GuidelinesBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePreviewBinding(GuidelinePreviewBinding PreviewBinding, int fieldId) {
    // Only fieldId 0 from the child marks it dirty. For example, with mDirtyFlags at 0, fieldId 0
    // sets it to 0x1 and returns true, while fieldId 3 leaves it unchanged and returns false.
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeGuidelines(GuidelinesBinding Guidelines, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The owner is passed down to both children so their observers follow the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    this.guidelines.setLifecycleOwner(lifecycleOwner);
    this.previewBinding.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Returns true for every id without storing anything.
    return true;
  }
}
