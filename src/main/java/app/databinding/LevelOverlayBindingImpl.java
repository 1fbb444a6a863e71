/*
 * Concrete binding for an overlay of a Group, a GuideLineView, an Inclinometer, a LevelMeter and
 * four plain views, all passed straight to the superclass. It has no variables and observes no
 * fields. Its only state is one dirty bit, set by invalidateAll and cleared by executeBindings
 * under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.GuideLineView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.Inclinometer;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.LevelMeter;

public final class LevelOverlayBindingImpl extends LevelOverlayBinding {
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at 0; the constructor does not invalidate, so hasPendingBindings is false until
   * invalidateAll runs.
   */
  public long mDirtyFlags;

  static {
    // Seven view ids map to slots 1 through 7, one id per slot.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(2131362624, 1);
    sViewsWithIds.put(2131362625, 2);
    sViewsWithIds.put(2131362622, 3);
    sViewsWithIds.put(2131362623, 4);
    sViewsWithIds.put(2131362499, 5);
    sViewsWithIds.put(2131362614, 6);
    sViewsWithIds.put(2131362447, 7);
  }

  public LevelOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Group overlay,
      GuideLineView guideline, Inclinometer levelTool, LevelMeter meter, View horizontalTop,
      View horizontalBottom, View verticalLeft, View verticalRight) {
    super(bindingComponent, root, overlay, guideline, levelTool, meter, horizontalTop, horizontalBottom, verticalLeft, verticalRight);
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
            // Sets the single bit 0x1 and schedules a rebind; executeBindings only clears it,
            // since no expressions are bound.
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
