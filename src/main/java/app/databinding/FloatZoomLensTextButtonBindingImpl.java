/*
 * Concrete subclass of FloatZoomLensTextButtonBinding; with no variables or observed fields, its
 * only state is a dirty flag that invalidateAll sets before requestRebind and executeBindings
 * clears without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomLensTextButton;

public final class FloatZoomLensTextButtonBindingImpl extends FloatZoomLensTextButtonBinding {
   /**
    * Six layout view ids mapped to indices 1 to 6; index 0 does not appear.
    */
   public static final SparseIntArray viewIdIndices;
   /**
    * 0 when clean, 1 after invalidateAll; this class reads and writes it only under the instance
    * lock.
    */
   public long pendingFlags;

   static {
      viewIdIndices = new SparseIntArray();
      viewIdIndices.put(2131363539, 1);
      viewIdIndices.put(2131363538, 2);
      viewIdIndices.put(2131363546, 3);
      viewIdIndices.put(2131363544, 4);
      viewIdIndices.put(2131363545, 5);
      viewIdIndices.put(2131363552, 6);
   }

   public FloatZoomLensTextButtonBindingImpl(DataBindingComponent component, View view, ImageView icon, RelativeLayout panel, TextView label, LinearLayout buttons, FloatZoomLensTextButton zoomButton, TextView valueLabel) {
      super(component, view, icon, panel, label, buttons, zoomButton, valueLabel);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.pendingFlags = 0L;
      }
   }

   /**
    * True only between an invalidateAll and the next executeBindings.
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

   @Override
   public final boolean onFieldChange(int fieldId, Object object, int changeId) {
      return false;
   }

   /**
    * Returns true for any variable id and stores nothing.
    */
   @Override
   public final boolean setVariable(int variableId, Object value) {
      return true;
   }
}
