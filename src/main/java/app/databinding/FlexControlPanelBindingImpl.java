/*
 * Builds the panel binding from a layout with several root views. mapBindings walks them into a
 * ten-slot array, the slots are cast and handed to the base constructor, and invalidateAll then
 * schedules the first bind pass. The dirty flag is the only state; bind passes clear it and write
 * nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist.SettingListView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget.FlexControlProDialer;
import com.samsung.android.app.galaxyraw.shootingmode.pro.tips.ProTipsButton;

public final class FlexControlPanelBindingImpl extends FlexControlPanelBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * -1 sets every bit, so the binding counts as dirty from construction; the constructor's
    * invalidateAll then replaces it with 1.
    */
   public long dirtyFlags = -1L;

   static {
      sViewsWithIds.put(2131362645, 4);
      sViewsWithIds.put(2131362300, 5);
      sViewsWithIds.put(2131363120, 6);
      sViewsWithIds.put(2131363269, 7);
      sViewsWithIds.put(2131362391, 8);
      sViewsWithIds.put(2131362393, 9);
   }

   public FlexControlPanelBindingImpl(DataBindingComponent component, View[] views) {
      // Slots 4 to 9 come from the id map above; slots 0 to 3 are not in it and are filled from
      // the views' binding tags.
      this(component, views, ViewDataBinding.mapBindings(component, views, 10, null, sViewsWithIds));
   }

   private FlexControlPanelBindingImpl(DataBindingComponent component, View[] views, Object[] bindings) {
      // Slot-to-field trace: slot 4 becomes settingList, 7 modeSettingList, 5 backgroundView, 6
      // focusDialer, 8 shutterDialer and 9 exposureDialer.
      super(component, views[0], (View)bindings[5], (FlexControlProDialer)bindings[8], (ConstraintLayout)bindings[3], (FlexControlProDialer)bindings[9], (SettingListView)bindings[4], (ImageButton)bindings[1], (ConstraintLayout)bindings[2], (FlexControlProDialer)bindings[6], (SettingListView)bindings[7], (ProTipsButton)bindings[0]);
      // The four tag-mapped views have their binding tags cleared; setRootTag then tags every root
      // view with this binding.
      this.shutterLayout.setTag(null);
      this.closeButton.setTag(null);
      this.panelLayout.setTag(null);
      this.tipsButton.setTag(null);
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
