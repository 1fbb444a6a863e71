/*
 * Concrete binding that locates the five floating widgets by binding tag, assigns them to the base
 * fields, then tags the roots and requests a first rebind. With no variables, binding work is
 * limited to setting and clearing one dirty bit.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;

public final class FloatingPanelsBinding extends FloatingPanelsBaseBinding {
   public long mDirtyFlags;

   public FloatingPanelsBinding(DataBindingComponent bindingComponent, View[] roots) {
      this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, null, null));
   }

   private FloatingPanelsBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
      // Slot 2 is passed in the floatingOptionThree position and slot 1 in the floatingOptionTwo
      // position, matching the base constructor's order rather than numeric order.
      super(bindingComponent, roots[0], (FloatingContainerWidget)bindings[0], (FloatingContainerWidget)bindings[2], (FloatingContainerWidget)bindings[1], (FloatingContainerWidget)bindings[3], (FloatingContainerWidget)bindings[4]);
      // All bits set marks everything dirty until invalidateAll at the end of the constructor
      // narrows it to the single bit 1.
      this.mDirtyFlags = -1L;
      this.floatingOptionOne.setTag(null);
      this.floatingOptionThree.setTag(null);
      this.floatingOptionTwo.setTag(null);
      this.floatingSubOptionOne.setTag(null);
      this.floatingSubOptionThree.setTag(null);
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
