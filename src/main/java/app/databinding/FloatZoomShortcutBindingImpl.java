/*
 * Concrete shortcut binding whose only state is a dirty flag. invalidateAll sets the flag and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reads it under the instance
 * lock.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomShortcutButton;

public final class FloatZoomShortcutBindingImpl extends FloatZoomShortcutBinding {
   /**
    * Left at 0, so nothing is pending until the first invalidateAll.
    */
   public long dirtyFlags;

   public FloatZoomShortcutBindingImpl(DataBindingComponent component, View view, FloatZoomShortcutButton shortcutButton) {
      super(component, view, shortcutButton);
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
