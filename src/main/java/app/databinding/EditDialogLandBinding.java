/*
 * Holds the views of a text-entry dialog: a divider, a button row, cancel and OK buttons, a
 * content layout, an EditText and a title. Its constructor takes views that are already resolved
 * and does not map, tag or invalidate anything itself, so mDirtyFlags starts at zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class EditDialogLandBinding extends ShootingEditDialogBinding {
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;

   static {
      // Keys are view ids and values are binding slot indexes 1 through 7, in the order the
      // entries are listed.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131363066, 1);
      sViewsWithIds.put(2131361985, 2);
      sViewsWithIds.put(2131362329, 3);
      sViewsWithIds.put(2131363368, 4);
      sViewsWithIds.put(2131362021, 5);
      sViewsWithIds.put(2131362035, 6);
      sViewsWithIds.put(2131363046, 7);
   }

   public EditDialogLandBinding(DataBindingComponent bindingComponent, View root, View dividerView, LinearLayout buttonLayout, Button cancelButton, ConstraintLayout contentLayout, EditText editText, Button okButton, TextView titleText) {
      super(bindingComponent, root, dividerView, buttonLayout, cancelButton, contentLayout, editText, okButton, titleText);
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // One dirty bit is enough because no expressions depend on variables; requestRebind then
         // schedules executeBindings.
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
         // Clearing the flag is the whole rebind, as no view properties are bound.
         this.mDirtyFlags = 0L;
      }
   }
}
