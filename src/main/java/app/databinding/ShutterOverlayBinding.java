/*
 * Concrete subclass of ShutterOverlayBindingBase with no view id map of its own; its only state is
 * a dirty flag toggled by invalidateAll and executeBindings.
 */
package app.databinding;

import android.view.View;

public final class ShutterOverlayBinding extends ShutterOverlayBindingBase {
   /**
    * 0 when no rebind is pending; guarded by the instance lock.
    */
   public long pendingFlags;

   /**
    * Forwards component, root view and local field count to the base unchanged.
    */
   public ShutterOverlayBinding(Object component, View view, int localFieldCount) {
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

   @Override
   public final boolean setVariable(int variableId, Object value) {
      return true;
   }
}
