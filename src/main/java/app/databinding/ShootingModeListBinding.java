/*
 * Concrete binding over a mode list container, a list button and a root; with no variables, its
 * binding cycle only sets and clears one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist.ShootingModeListButton;

public final class ShootingModeListBinding extends ShootingModeListBindingBase {
   /**
    * Three layout view ids mapped to indices 1 to 3.
    */
   public static final SparseIntArray viewIdIndices;
   public long pendingFlags;

   static {
      viewIdIndices = new SparseIntArray();
      viewIdIndices.put(2131363158, 1);
      viewIdIndices.put(2131363159, 2);
      viewIdIndices.put(2131362794, 3);
   }

   /**
    * Argument order is container, button, root, matching the base constructor.
    */
   public ShootingModeListBinding(DataBindingComponent component, View view, LinearLayout container, ShootingModeListButton button, ConstraintLayout root) {
      super(component, view, container, button, root);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.pendingFlags = 0L;
      }
   }

   /**
    * True once invalidateAll has run and before executeBindings clears the flag.
    */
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
    * Any variable id is reported as set.
    */
   @Override
   public final boolean setVariable(int variableId, Object value) {
      return true;
   }
}
