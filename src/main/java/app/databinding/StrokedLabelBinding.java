/*
 * Concrete binding that forwards the icon, label and container it receives to the base class; its
 * id table assigns two view ids to slots 1 and 2. Rebinding only toggles one dirty bit, as no view
 * properties are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

public final class StrokedLabelBinding extends StrokedLabelBaseBinding {
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131363557, 1);
      sViewsWithIds.put(2131363545, 2);
   }

   public StrokedLabelBinding(DataBindingComponent bindingComponent, View root, ImageView icon, StrokedTextView label, LinearLayout container) {
      super(bindingComponent, root, icon, label, container);
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Setting the single bit and requesting a rebind makes hasPendingBindings true until
         // executeBindings runs and clears it.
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
         // No views are updated here; clearing the flag ends the pending state.
         this.mDirtyFlags = 0L;
      }
   }
}
