package app.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.samsung.android.app.galaxyraw.MainLayout;
import com.samsung.android.app.galaxyraw.widget.CroppableSurfaceView;

public final class CameraPreviewBinding extends MainLayoutBindingBase {
   /**
    * Maps layout view ids to binding indices, starting at 1.
    */
   public static final SparseIntArray viewIdIndices;
   public long pendingFlags;

   static {
      viewIdIndices = new SparseIntArray();
      viewIdIndices.put(2131362032, 1);
      viewIdIndices.put(2131362031, 2);
      viewIdIndices.put(2131362033, 3);
      viewIdIndices.put(2131362595, 4);
      viewIdIndices.put(2131361979, 5);
      viewIdIndices.put(2131361796, 6);
      viewIdIndices.put(2131361952, 7);
      viewIdIndices.put(2131363489, 8);
   }

   public CameraPreviewBinding(DataBindingComponent component, View view, ImageView imageView, MainLayout mainLayout, View childView, SurfaceView surfaceView, CroppableSurfaceView croppableSurfaceView, TextureView textureView, ViewStubProxy stubProxy) {
      super(component, view, imageView, mainLayout, childView, surfaceView, croppableSurfaceView, textureView, stubProxy);
   }

   /**
    * Clears the pending flag under the lock before binding. The stub's own binding runs only once
    * the stub has been inflated, because getBinding is null until then.
    */
   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.pendingFlags = 0L;
      }

      if(this.viewStub.getBinding() != null) {
         executeBindingsOn(this.viewStub.getBinding());
      }

   }

   /**
    * Returns true only between invalidateAll setting the flag and executeBindings clearing it. The
    * flag is read under the same lock.
    */
   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.pendingFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   /**
    * Marks work pending under the lock first, so a rebind triggered by requestRebind finds it set.
    */
   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.pendingFlags = 1L;
      }

      this.requestRebind();
   }

   /**
    * There are no observable fields, so no change ever requires a rebind.
    */
   @Override
   public final boolean onFieldChange(int fieldId, Object object, int changeId) {
      return false;
   }

   /**
    * Accepts every variable id and returns true without storing the value.
    */
   @Override
   public final boolean setVariable(int variableId, Object value) {
      return true;
   }
}
