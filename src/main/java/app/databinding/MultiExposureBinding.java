/*
 * Concrete binding for the same screen that also coordinates two included layout bindings. Static
 * tables describe 41 slots: the view in slot 0 contains the includes at slots 1 and 2, and 38 view
 * ids map to slots 3 to 40. Invalidation, pending checks, lifecycle owner and binding execution
 * are each forwarded to both includes, and a change reported by either include sets its own dirty
 * bit so the parent rebinds.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.RadioButtonGroupView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor.ImageEditView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalScrollView;

public final class MultiExposureBinding extends MultiExposureBaseBinding {
   public static final IncludedLayouts sIncludes;
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;

   static {
      // 41 is the number of binding slots, and it must stay above the highest index used below,
      // 40.
      sIncludes = new IncludedLayouts(41);
      // Within the view at slot 0, the include named guideline_preview fills slot 1 and
      // guideline_key_screen fills slot 2, each inflated from the matching layout.
      sIncludes.setIncludes(0, new String[]{"guideline_preview", "guideline_key_screen"}, new int[]{1, 2}, new int[]{R.layout.guideline_preview, R.layout.guideline_key_screen});
      sViewsWithIds = new SparseIntArray();
      // Each entry maps a view id to the slot it fills; slots start at 3 so they do not collide
      // with the include slots.
      sViewsWithIds.put(2131362982, 3);
      sViewsWithIds.put(2131363420, 4);
      sViewsWithIds.put(2131361995, 5);
      sViewsWithIds.put(2131362877, 6);
      sViewsWithIds.put(2131363177, 7);
      sViewsWithIds.put(2131362591, 8);
      sViewsWithIds.put(2131362571, 9);
      sViewsWithIds.put(2131362593, 10);
      sViewsWithIds.put(2131362592, 11);
      sViewsWithIds.put(2131362583, 12);
      sViewsWithIds.put(2131362192, 13);
      sViewsWithIds.put(2131362584, 14);
      sViewsWithIds.put(2131362768, 15);
      sViewsWithIds.put(2131362769, 16);
      sViewsWithIds.put(2131362764, 17);
      sViewsWithIds.put(2131362766, 18);
      sViewsWithIds.put(2131362765, 19);
      sViewsWithIds.put(2131362590, 20);
      sViewsWithIds.put(2131362689, 21);
      sViewsWithIds.put(2131362688, 22);
      sViewsWithIds.put(2131362763, 23);
      sViewsWithIds.put(2131362762, 24);
      sViewsWithIds.put(2131362587, 25);
      sViewsWithIds.put(2131363078, 26);
      sViewsWithIds.put(2131362683, 27);
      sViewsWithIds.put(2131362684, 28);
      sViewsWithIds.put(2131362685, 29);
      sViewsWithIds.put(2131362686, 30);
      sViewsWithIds.put(2131362761, 31);
      sViewsWithIds.put(2131362760, 32);
      sViewsWithIds.put(2131362680, 33);
      sViewsWithIds.put(2131362679, 34);
      sViewsWithIds.put(2131362681, 35);
      sViewsWithIds.put(2131362678, 36);
      sViewsWithIds.put(2131362580, 37);
      sViewsWithIds.put(2131362581, 38);
      sViewsWithIds.put(2131362579, 39);
      sViewsWithIds.put(2131362682, 40);
   }

   public MultiExposureBinding(DataBindingComponent bindingComponent, View root, Guideline guideKeyScreen, ImageButton backButton, GuidelinesBinding includedKeyScreen, ImageView previewImage, LinearLayout modeLabel, TextView rowFive, ConstraintLayout bottomBar, ImageButton shutterButton, RadioButtonGroupView radioGroupView, RadioGroup radioGroup, ConstraintLayout sideBar, TextView titleText, ProHorizontalScrollView thumbnailScroll, View dimView, ImageEditView imageEditor, RadioButton radioButtonOne, RadioButton radioButtonTwo, RadioButton radioButtonThree, RadioButton radioButtonFour, ConstraintLayout modeRow, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour, LinearLayout optionsPanel, GuidelinePreviewBinding guidePreviewInclude, Guideline guidelinePreview) {
      // Views arrive already resolved, so this constructor neither maps nor tags them and leaves
      // mDirtyFlags at zero until invalidateAll.
      super(bindingComponent, root, guideKeyScreen, backButton, includedKeyScreen, previewImage, modeLabel, rowFive, bottomBar, shutterButton, radioGroupView, radioGroup, sideBar, titleText, thumbnailScroll, dimView, imageEditor, radioButtonOne, radioButtonTwo, radioButtonThree, radioButtonFour, modeRow, rowOne, rowTwo, rowThree, rowFour, optionsPanel, guidePreviewInclude, guidelinePreview);
   }

   @Override
   public final void invalidateAll() {
      // bits 1 and 2 belong to the two included bindings, bit 4 to this binding
      synchronized(this) {
         this.mDirtyFlags = 4L;
      }

      // The includes are invalidated too, so their own views are rebuilt on the next pass rather
      // than only this binding's flag being set.
      this.guidePreviewInclude.invalidateAll();
      this.includedKeyScreen.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      // Pending work in either include also counts, because executeBindings runs the includes'
      // bindings.
      if (!this.guidePreviewInclude.hasPendingBindings()) {
         if (!this.includedKeyScreen.hasPendingBindings()) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      return variableSet;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local ids follow the two include fields: 0 is guidePreviewInclude and 1 is
      // includedKeyScreen; any other id is ignored.
      switch(localFieldId) {
      case 0:
         return this.onChangeGuidePreviewInclude((GuidelinePreviewBinding)object, fieldId);
      case 1:
         return this.onChangeIncludedKeyScreen((GuidelinesBinding)object, fieldId);
      default:
         return false;
      }
   }

   private boolean onChangeGuidePreviewInclude(GuidelinePreviewBinding guidePreviewInclude, int fieldId) {
      // Only fieldId 0 marks the include dirty. For example, a change from guidePreviewInclude
      // with fieldId 0 turns flags 0 into 1 and returns true, so hasPendingBindings then reports
      // work; any other fieldId leaves the flags unchanged.
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeIncludedKeyScreen(GuidelinesBinding includedKeyScreen, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            // The OR keeps bits already set: with flags at 1 from the preview include, this makes
            // them 3.
            this.mDirtyFlags |= 2L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      // Forwarded to both includes so observers inside them follow the same lifecycle owner as
      // this binding.
      super.setLifecycleOwner(lifecycleOwner);
      this.guidePreviewInclude.setLifecycleOwner(lifecycleOwner);
      this.includedKeyScreen.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         // Flags are cleared first. This binding has no views of its own to update, so its work is
         // running each include's pending bindings in turn, the preview include before the key
         // screen.
         this.mDirtyFlags = 0L;
      }

      executeBindingsOn(this.guidePreviewInclude);
      executeBindingsOn(this.includedKeyScreen);
   }
}
