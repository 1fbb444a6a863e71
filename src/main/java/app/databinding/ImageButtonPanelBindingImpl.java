/*
 * Concrete button panel binding that receives its three views ready-made and tracks one dirty
 * flag. invalidateAll sets the flag to 1 and requests a rebind, executeBindings resets it to 0,
 * and no view is written in between.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;

public final class ImageButtonPanelBindingImpl extends ImageButtonPanelBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Defaults to 0, so hasPendingBindings returns false until invalidateAll runs.
    */
   public long dirtyFlags;

   static {
      sViewsWithIds.put(2131362604, 1);
      sViewsWithIds.put(2131362082, 2);
      sViewsWithIds.put(2131363067, 3);
   }

   public ImageButtonPanelBindingImpl(DataBindingComponent component, View view, FrameLayout panelLayout, ImageButton firstButton, ImageButton secondButton) {
      super(component, view, panelLayout, firstButton, secondButton);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
         return;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      // The flag is read under the same lock that executeBindings and invalidateAll use to write
      // it.
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      return true;
   }
}
