/*
 * Concrete binding whose constructor takes the four views already resolved and forwards them, so
 * the caller owns lookup and no rebind is requested at construction. The id table records which
 * view ids map to binding slots 1 to 3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

public final class LabOceanCaptureShutterBindingImpl extends LabOceanCaptureShutterBinding {
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;

   static {
      // Each key is a view id and each value the slot index that id-based lookup would fill.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131362827, 1);
      sViewsWithIds.put(2131362819, 2);
      sViewsWithIds.put(2131362818, 3);
   }

   public LabOceanCaptureShutterBindingImpl(DataBindingComponent bindingComponent, View root, RelativeLayout mustHiddenModeChange, LottieAnimationView brightnessDown, LottieAnimationView brightnessUp, LottieAnimationView lockMessage) {
      super(bindingComponent, root, mustHiddenModeChange, brightnessDown, brightnessUp, lockMessage);
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Returns true for any id without storing the value, so callers cannot use the result to
      // tell an unknown variable from a known one.
      boolean variableSet = true;
      return variableSet;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }
}
