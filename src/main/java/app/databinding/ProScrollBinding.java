/*
 * Concrete binding that receives both views already resolved and forwards them unchanged; its id
 * table assigns one view id to slot 1. With no variables or expressions, rebinding only sets and
 * clears a single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalValueScrollView;

public final class ProScrollBinding extends ProScrollBaseBinding {
   /**
    * Created at its declaration so the static block below can fill it.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(2131362428, 1);
   }

   public ProScrollBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout constraintLayout, ProHorizontalValueScrollView scrollView) {
      super(bindingComponent, root, constraintLayout, scrollView);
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
      // Any variable id is accepted and reported as set, with the value discarded.
      boolean variableSet = true;
      return variableSet;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are tracked, so there is nothing to mark dirty.
      return false;
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }
}
