/*
 * Concrete subclass of ZoomLensBindingBase; with no variables or observed fields, invalidateAll
 * sets a dirty flag and requests a rebind, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomLensImageButton;

public final class ZoomLensControlBinding extends ZoomLensBindingBase {
   /**
    * Maps layout view ids to binding indices 1 to 3. The first id also appears in
    * FloatZoomLensTextButtonBindingImpl's map.
    */
   public static final SparseIntArray viewIdIndices;
   /**
    * 1 while a rebind is pending, 0 otherwise; this class reads and writes it only under the
    * instance lock.
    */
   public long pendingFlags;

   static {
      viewIdIndices = new SparseIntArray();
      viewIdIndices.put(2131363539, 1);
      viewIdIndices.put(2131363116, 2);
      viewIdIndices.put(2131362484, 3);
   }

   public ZoomLensControlBinding(DataBindingComponent component, View view, ImageView leftIcon, ImageView rightIcon, RelativeLayout panel, ZoomLensImageButton zoomButton) {
      super(component, view, leftIcon, rightIcon, panel, zoomButton);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.pendingFlags = 0L;
      }
   }

   /**
    * Returns true only between invalidateAll and the next executeBindings.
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

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.pendingFlags = 1L;
      }

      this.requestRebind();
   }

   /**
    * Returns false for every field id, since none is observed.
    */
   @Override
   public final boolean onFieldChange(int fieldId, Object object, int changeId) {
      return false;
   }

   /**
    * Accepts any variable id without storing it.
    */
   @Override
   public final boolean setVariable(int variableId, Object value) {
      return true;
   }
}
