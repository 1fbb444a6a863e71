/*
 * Binds two views of one layout, an ImageView and a CaptureBgGLSurfaceView, into the superclass
 * fields blendingOverlay and starGuideView. Construction maps them from binding tags, clears those
 * tags, tags the roots with this binding and schedules a first rebind, which here only resets the
 * dirty flag.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.arcsoft.app.libarcstarfinder.utils.CaptureBgGLSurfaceView;

public final class CaptureBackgroundBindingImpl extends CaptureBackgroundBinding {
   public long mDirtyFlags;

   public CaptureBackgroundBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
      this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, null, null));
   }

   private CaptureBackgroundBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
      super(bindingComponent, roots[0], (ImageView)bindings[0], (CaptureBgGLSurfaceView)bindings[1]);
      this.mDirtyFlags = -1L;
      // The binding tags are only needed to find the views during mapBindings, so they are cleared
      // once the fields are set.
      this.blendingOverlay.setTag(null);
      this.starGuideView.setTag(null);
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
      // Every variable id is reported as set, and nothing is stored.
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
