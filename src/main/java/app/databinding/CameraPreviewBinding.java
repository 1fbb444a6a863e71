/*
 * Binding whose id map covers the camera preview views; it declares no variables and observes no
 * fields, so binding work is clearing a dirty flag and, once the view stub is inflated, running
 * the stub's own binding. invalidateAll sets the flag and asks for a rebind; executeBindings
 * clears it under the instance lock before delegating.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.samsung.android.app.galaxyraw.MainLayout;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.widget.CroppableSurfaceView;

public final class CameraPreviewBinding extends MainLayoutBindingBase {
   /**
    * Maps eight layout view ids to binding indices 1 to 8.
    */
   public static final SparseIntArray sViewsWithIds;
   /**
    * Dirty flag: 1 after invalidateAll, 0 after executeBindings.
    */
   public long mDirtyFlags;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.camera_preview_croppable, 1);
      sViewsWithIds.put(R.id.camera_preview, 2);
      sViewsWithIds.put(R.id.camera_preview_texture_view, 3);
      sViewsWithIds.put(R.id.layer_manager, 4);
      sViewsWithIds.put(R.id.black_cover_view, 5);
      sViewsWithIds.put(R.id.CameraPausingView, 6);
      sViewsWithIds.put(R.id.attach_layout, 7);
      sViewsWithIds.put(R.id.viewer_layout, 8);
   }

   public CameraPreviewBinding(DataBindingComponent component, View view, ImageView imageView, MainLayout mainLayout, View childView, SurfaceView surfaceView, CroppableSurfaceView croppableSurfaceView, TextureView textureView, ViewStubProxy stubProxy) {
      super(component, view, imageView, mainLayout, childView, surfaceView, croppableSurfaceView, textureView, stubProxy);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }

      // The stub's binding is null until the stub has been inflated, and then nothing further
      // runs.
      if(this.viewStub.getBinding() != null) {
         executeBindingsOn(this.viewStub.getBinding());
      }

   }

   /**
    * Reports only this binding's flag; work pending in the stub's binding is not seen here.
    */
   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int fieldId, Object object, int changeId) {
      return false;
   }

   /**
    * Accepts every variable id without storing anything, so callers always see success.
    */
   @Override
   public final boolean setVariable(int variableId, Object value) {
      return true;
   }
}
