/*
 * Concrete binding built on OverlayBindingBase; it declares no variables, so executeBindings only
 * clears the dirty flag that invalidateAll sets before calling requestRebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ProModeBinding extends OverlayBindingBase {
   /**
    * Five layout view ids mapped to indices 1 to 5, one fewer than the six view fields in the
    * base.
    */
   public static final SparseIntArray viewIdIndices;
   /**
    * Set to 1 by invalidateAll and back to 0 by executeBindings, each time under the instance
    * lock.
    */
   public long pendingFlags;

   static {
      viewIdIndices = new SparseIntArray();
      viewIdIndices.put(2131362192, 1);
      viewIdIndices.put(2131363400, 2);
      viewIdIndices.put(2131363208, 3);
      viewIdIndices.put(2131362263, 4);
      viewIdIndices.put(2131363366, 5);
   }

   public ProModeBinding(DataBindingComponent component, View view, ImageButton button, TextView title, ImageView icon, ConstraintLayout root, TextView subtitle, TextView value) {
      super(component, view, button, title, icon, root, subtitle, value);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.pendingFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.pendingFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.pendingFlags = 1L;
      }

      this.requestRebind();
   }

   /**
    * Returns false for every field, so no observed change schedules a rebind.
    */
   @Override
   public final boolean onFieldChange(int fieldId, Object object, int changeId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      return true;
   }
}
