/*
 * Builds a popup layer binding from one root view. A 44-slot mapBindings pass puts the root in
 * slot 0, the two included guideline bindings in slots 1 and 2, and id-mapped views after them;
 * these are cast or grouped into helper objects for the base constructor. Both includes are
 * contained bindings, so bind passes, pending checks, invalidation and the lifecycle owner all
 * reach them. Own dirty values are 1 and 2 for include changes and 4 for a full invalidation.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.galaxyraw.layer.popup.PopupLayerView;

public final class PopupLayerCompactBinding extends PopupLayerViewBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(44);
   public static final SparseIntArray sViewsWithIds;
   /**
    * -1 marks every bit dirty until the constructor's invalidateAll sets the value to 4.
    */
   public long dirtyFlags = -1L;
   /**
    * The guideline_popup_layer include, which the base binding does not hold.
    */
   public final GuidelineLayoutBindingBase popupLayerGuideline;

   static {
      // Entry 0 says the root holds both includes, placed at slots 1 and 2 and paired with the
      // layouts they inflate.
      sIncludes.setIncludes(0, new String[]{"guideline_preview", "guideline_popup_layer"}, new int[]{1, 2}, new int[]{R.layout.guideline_preview, R.layout.guideline_popup_layer});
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
      this(view, component, ViewDataBinding.mapBindings(component, view, 44, sIncludes, sViewsWithIds));
   }

   private PopupLayerCompactBinding(View view, DataBindingComponent component, Object[] bindings) {
      // Groups of consecutive slots become helper objects, for example slots 16 and 17 for
      // AnchorLayout; slots 4 and 7 go in directly as guidelines.
      super(component, view, (View) bindings[12], new AnchorLayout(component, view, (View) bindings[16], (View) bindings[17]), (View) bindings[13], new BarrierLayout(component, view, (Barrier) bindings[18], (View) bindings[19], (View) bindings[20], (Barrier) bindings[21]), (Guideline) bindings[4], (Guideline) bindings[7], new PopupGuidelines(component, view, (Guideline) bindings[22], (Guideline) bindings[23], (Guideline) bindings[24], (Guideline) bindings[25], (View) bindings[26], (Guideline) bindings[27], (Guideline) bindings[28]), new KeyScreenGuidelines(component, view, (Guideline) bindings[29], (Guideline) bindings[30], (Guideline) bindings[31], (Guideline) bindings[32], (Guideline) bindings[33], (View) bindings[34], (View) bindings[35]),
            (PopupLayerView) bindings[0], (GuidelinePreviewBinding) bindings[1], new PreviewGuidelines(component, view, (Guideline) bindings[36], (Guideline) bindings[37], (Guideline) bindings[38], (Guideline) bindings[39]), (Guideline) bindings[5], (Guideline) bindings[8],
            (View) bindings[14], (Guideline) bindings[9], new ToastAnchors(component, view, (View) bindings[40], (View) bindings[41], (View) bindings[42], (View) bindings[43]), (Guideline) bindings[3], (Guideline) bindings[6], (View) bindings[15], (Guideline) bindings[11]);
      // Assigned after super because the base constructor has no slot for it, and before
      // invalidateAll, which calls invalidateAll on it.
      this.popupLayerGuideline = (GuidelineLayoutBindingBase) bindings[2];
      this.setContainedBinding(this.popupLayerGuideline);
      this.getRoot().setTag(null);
      this.setContainedBinding(this.previewGuidelineLayout);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         // Own flags are reset under the lock, then each include flushes its pending bindings in
         // the same pass.
         this.dirtyFlags = 0L;
      }
      ViewDataBinding.executeBindingsOn(this.previewGuidelineLayout);
      ViewDataBinding.executeBindingsOn(this.popupLayerGuideline);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }
      // A dirty include is enough to report pending, so a caller that flushes on this result
      // reaches the includes too.
      if (this.previewGuidelineLayout.hasPendingBindings()) {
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
         this.dirtyFlags = 4L;
      }
      // The includes are invalidated before the rebind is requested, so the scheduled pass flushes
      // them through executeBindings.
      this.previewGuidelineLayout.invalidateAll();
      this.popupLayerGuideline.invalidateAll();
      this.requestRebind();
   }

   // local field 0 is the popup layer guideline include, 1 the preview guideline include
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            return false;
         }
         GuidelinePreviewBinding previewBinding = (GuidelinePreviewBinding)object;
         // Only fieldId 0 on the preview include sets bit 2; any other id returns false and leaves
         // the flags as they were.
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 2L;
               changed = true;
            }
         }
         return changed;
      }
      GuidelineLayoutBindingBase popupLayerBinding = (GuidelineLayoutBindingBase)object;
      // fieldId 0 on the popup layer include sets bit 1; for example, flags of 4 become 5.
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
      // Both includes get the same owner, so they observe with this binding's lifecycle.
      this.previewGuidelineLayout.setLifecycleOwner(owner);
      this.popupLayerGuideline.setLifecycleOwner(owner);
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      return true;
   }
}
