/*
 * Concrete binding that hands a seek bar and two text views to its base class and tracks one dirty
 * flag. invalidateAll sets the flag and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSeekBar;
import androidx.databinding.DataBindingComponent;

public final class SeekBarBindingImpl extends SeekBarBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts at 0, so nothing is pending until invalidateAll.
    */
   public long dirtyFlags;

   static {
      sViewsWithIds.put(2131363199, 1);
      sViewsWithIds.put(2131363204, 2);
      sViewsWithIds.put(2131363203, 3);
      sViewsWithIds.put(2131363198, 4);
   }

   public SeekBarBindingImpl(DataBindingComponent component, View view, SeslSeekBar seekBar, TextView textView, TextView textView2) {
      super(component, view, seekBar, textView, textView2);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         // Clearing the flag is the whole bind pass; no view is updated.
         this.dirtyFlags = 0L;
         return;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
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
