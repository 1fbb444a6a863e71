/*
 * Concrete binding that finds the five views by their binding tags in the inflated tree and stores
 * them in the base fields. It has no variables or expressions, so its rebind cycle only sets and
 * clears a single dirty bit.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.widget.BlackAreaOverlayView;

public final class BlackAreaOverlayBinding extends BlackAreaOverlayBaseBinding {
   public long mDirtyFlags;

   public BlackAreaOverlayBinding(DataBindingComponent bindingComponent, View[] roots) {
      // mapBindings returns five slots filled from tagged views; with both the includes table and
      // the id table null, only tagged views are found.
      this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, null, null));
   }

   private BlackAreaOverlayBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
      // Slot order differs from field order: slot 0 becomes rightArea and slot 4 the overlay, so
      // any change to the layout's tags must keep these indexes.
      super(bindingComponent, roots[0], (BlackAreaOverlayView)bindings[4], (View)bindings[1], (View)bindings[2], (View)bindings[3], (View)bindings[0]);
      this.mDirtyFlags = -1L;
      this.overlay.setTag(null);
      this.topArea.setTag(null);
      this.bottomArea.setTag(null);
      this.leftArea.setTag(null);
      this.rightArea.setTag(null);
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
