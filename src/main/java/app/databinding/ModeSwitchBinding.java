/*
 * Concrete subclass of ModeSwitchBindingBase whose only bookkeeping is a dirty flag: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class ModeSwitchBinding extends ModeSwitchBindingBase {
   /**
    * Three layout view ids mapped to indices 1 to 3.
    */
   public static final SparseIntArray viewIdIndices;
   public long pendingFlags;

   static {
      viewIdIndices = new SparseIntArray();
      viewIdIndices.put(2131362717, 1);
      viewIdIndices.put(2131362880, 2);
      viewIdIndices.put(2131363198, 3);
   }

   /**
    * Passes the component, root view and local field count straight to the base without checking
    * them.
    */
   public ModeSwitchBinding(Object component, View view, int localFieldCount) {
      super(component, view, localFieldCount);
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

   @Override
   public final boolean onFieldChange(int fieldId, Object object, int changeId) {
      return false;
   }

   /**
    * Reports success for any variable id.
    */
   @Override
   public final boolean setVariable(int variableId, Object value) {
      return true;
   }
}
