/*
 * Concrete binding for a switch bar inside a linear container; it declares no variables, so a
 * rebind just clears the dirty flag set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.databinding.DataBindingComponent;

public final class SwitchBarBinding extends SwitchBarBindingBase {
   /**
    * A single layout view id mapped to index 1.
    */
   public static final SparseIntArray viewIdIndices;
   public long pendingFlags;

   static {
      viewIdIndices = new SparseIntArray();
      viewIdIndices.put(2131362656, 1);
   }

   /**
    * Takes the container before the switch bar, as the base constructor does.
    */
   public SwitchBarBinding(DataBindingComponent component, View view, LinearLayout container, SeslSwitchBar switchBar) {
      super(component, view, container, switchBar);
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
    * Returns false for any field, since none is observed.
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
