/*
 * Concrete binding that finds three RelativeLayout panels of one layout, one through its binding
 * tag and two through view ids, and hands them to ThreeRowLayoutBinding. After assigning them it
 * clears the tagged view's tag, tags the roots and schedules a first rebind, which only resets the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

public final class ThreeRowLayoutBindingImpl extends ThreeRowLayoutBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(2131363372, 1);
      sViewsWithIds.put(2131362494, 2);
   }

   public ThreeRowLayoutBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
      // Three slots: slot 0 is found by tag, and slots 1 and 2 through the ids in sViewsWithIds.
      this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
   }

   private ThreeRowLayoutBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
      // Slot 2 goes in the second position and slot 1 in the third, so the id table's slot order
      // is not the superclass parameter order.
      super(bindingComponent, roots[0], (RelativeLayout)bindings[0], (RelativeLayout)bindings[2], (RelativeLayout)bindings[1]);
      this.mDirtyFlags = -1L;
      this.leftPanel.setTag(null);
      this.setRootTag(roots);
      this.invalidateAll();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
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
         this.mDirtyFlags = 0L;
      }
   }
}
