package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.galaxyraw.layer.popup.PopupLayerView;

public final class PopupLayerCompactBinding extends PopupLayerViewBinding {
   /**
    * 14 is the total slot count: root at 0, the two includes at 1 and 2, and the plain views at 3
    * to 13.
    */
   public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
   public static final SparseIntArray sViewsWithIds;
   /**
    * -1 marks every bit dirty until the first executeBindings.
    */
   public long dirtyFlags = -1L;

   static {
      // Both includes hang off slot 0 and fill slots 1 and 2, the indexes the constructor casts to
      // binding types.
      sIncludes.setIncludes(0, new String[]{"guideline_preview", "guideline_popup_layer"}, new int[]{1, 2}, new int[]{2131559323, 2131559322});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131363420, 3);
      sViewsWithIds.put(2131361995, 4);
      sViewsWithIds.put(2131362924, 5);
      sViewsWithIds.put(2131363421, 6);
      sViewsWithIds.put(2131361997, 7);
      sViewsWithIds.put(2131362925, 8);
      sViewsWithIds.put(2131363179, 9);
      sViewsWithIds.put(2131363178, 10);
      sViewsWithIds.put(2131363547, 11);
      sViewsWithIds.put(2131362080, 12);
      sViewsWithIds.put(2131362935, 13);
   }

   public PopupLayerCompactBinding(View view, DataBindingComponent component) {
      // Every cast below depends on these slot numbers. Reordering the id map or the include slots
      // hands views to the wrong constructor argument.
      Object[] bindings = ViewDataBinding.mapBindings(component, view, 14, sIncludes, sViewsWithIds);
      Guideline guideline = (Guideline)bindings[4];
      Guideline guideline1 = (Guideline)bindings[7];
      View view1 = (View)bindings[12];
      GuidelineLayoutBindingBase popupLayerBinding = (GuidelineLayoutBindingBase)bindings[2];
      PopupLayerView popupLayerView = (PopupLayerView)bindings[0];
      GuidelineLayoutBinding2 previewBinding = (GuidelineLayoutBinding2)bindings[1];
      Guideline guideline2 = (Guideline)bindings[5];
      Guideline guideline3 = (Guideline)bindings[8];
      View view3 = (View)bindings[13];
      Guideline guideline4 = (Guideline)bindings[10];
      super(component, view, guideline, guideline1, view1, popupLayerBinding, popupLayerView, previewBinding, guideline2, guideline3, view3, (Guideline)bindings[9], (Guideline)bindings[3], (Guideline)bindings[6], (Guideline)bindings[11]);
      // Registering each include as a contained binding routes its rebind requests through this
      // binding.
      this.setContainedBinding(this.popupLayerGuideline);
      // Mapping is finished, so the tag used to find the root is cleared; setRootTag then stores
      // this binding on it.
      this.popupLayerView.setTag(null);
      this.setContainedBinding(this.previewGuideline);
      this.setRootTag(view);
      // This replaces the all-set -1 with 4 and invalidates both includes, so the first pass
      // covers everything.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
      // Flags are cleared before the includes run, so a change that arrives while they execute
      // sets a fresh bit and is not lost.
      ViewDataBinding.executeBindingsOn(this.previewGuideline);
      ViewDataBinding.executeBindingsOn(this.popupLayerGuideline);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }
      // Pending work in either include counts as pending here, even when this binding's own flags
      // are 0.
      if (this.previewGuideline.hasPendingBindings()) {
         return true;
      }
      if (this.popupLayerGuideline.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Value 4 is the whole-layout bit. Values 1 and 2 are set by onFieldChange for the two
         // includes.
         this.dirtyFlags = 4L;
      }
      this.previewGuideline.invalidateAll();
      this.popupLayerGuideline.invalidateAll();
      this.requestRebind();
   }

   // local field 0 is the popup layer guideline include, 1 the preview guideline include
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only field id 0 of a known include marks this binding dirty. Any other field id, or an
      // unknown local field, returns false.
      boolean changed = false;
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            return false;
         }
         GuidelineLayoutBinding2 previewBinding = (GuidelineLayoutBinding2)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 2L;
               changed = true;
            }
         }
         return changed;
      }
      GuidelineLayoutBindingBase popupLayerBinding = (GuidelineLayoutBindingBase)object;
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      this.previewGuideline.setLifecycleOwner(owner);
      this.popupLayerGuideline.setLifecycleOwner(owner);
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Every variable id reports success without storing a value.
      return true;
   }
}
