/*
 * Resolves the panel's views from its root views with a five-slot mapBindings pass, passes them to
 * the base constructor and schedules a first bind pass. The dirty flag is the only state, and bind
 * passes only clear it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FrameImagePanelBindingImpl extends FrameImagePanelBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * -1 marks everything dirty until the constructor's invalidateAll sets it to 1.
    */
   public long dirtyFlags = -1L;

   static {
      sViewsWithIds.put(2131362299, 2);
      sViewsWithIds.put(2131362297, 3);
      sViewsWithIds.put(2131362298, 4);
   }

   public FrameImagePanelBindingImpl(DataBindingComponent component, View[] views) {
      this(component, views, ViewDataBinding.mapBindings(component, views, 5, null, sViewsWithIds));
   }

   private FrameImagePanelBindingImpl(DataBindingComponent component, View[] views, Object[] bindings) {
      // Slot 1 is the top frame and slot 0 the bottom frame; slots 2, 3 and 4 come from the id map
      // as the title, the left image and the right image.
      super(component, views[0], (FrameLayout)bindings[1], (FrameLayout)bindings[0], (ImageView)bindings[3], (ImageView)bindings[4], (TextView)bindings[2]);
      // The two frames were found by binding tag, so their tags are cleared once they are
      // resolved.
      this.topFrame.setTag(null);
      this.bottomFrame.setTag(null);
      this.setRootTag(views);
      this.invalidateAll();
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
