/*
 * Concrete binding that passes an app bar, a list, a coordinator layout, a toolbar and a title
 * view straight to the base binding. Its only own state is a dirty flag. invalidateAll sets the
 * flag and asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is set; a bind pass writes nothing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarBindingImpl extends AppBarBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts at 0, so a new instance reports no pending bindings until invalidateAll is called.
    */
   public long dirtyFlags;

   static {
      sViewsWithIds.put(2131361911, 1);
      sViewsWithIds.put(2131362205, 2);
      sViewsWithIds.put(2131363413, 3);
      sViewsWithIds.put(2131363441, 4);
      sViewsWithIds.put(2131362789, 5);
      sViewsWithIds.put(2131362376, 6);
      sViewsWithIds.put(2131362369, 7);
   }

   public AppBarBindingImpl(DataBindingComponent component, View view, AppBarLayout appBarLayout, RecyclerView recyclerView, CoordinatorLayout coordinatorLayout, Toolbar toolbar, TextView titleText) {
      super(component, view, appBarLayout, recyclerView, coordinatorLayout, toolbar, titleText);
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
      // The flag is read under the same instance lock that executeBindings and invalidateAll use
      // to write it.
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

   /**
    * No observable fields are registered, so a change callback never marks this binding dirty.
    */
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      return true;
   }
}
