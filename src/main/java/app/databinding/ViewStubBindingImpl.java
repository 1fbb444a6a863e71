/*
 * Concrete binding for a layout holding one ViewStubProxy; it forwards the proxy to the base class
 * and, when rebinding, also runs the bindings of whatever layout the stub inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public final class ViewStubBindingImpl extends ViewStubBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(2131363561, 1);
   }

   /**
    * The proxy arrives ready; this constructor requests no rebind, so mDirtyFlags stays zero until
    * invalidateAll.
    */
   public ViewStubBindingImpl(DataBindingComponent bindingComponent, View root, ViewStubProxy viewStub) {
      super(bindingComponent, root, viewStub);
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
      boolean variableSet = true;
      return variableSet;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }

      // getBinding stays null until the stub has been inflated, so this check skips the nested
      // pass before then.
      if (this.viewStub.getBinding() != null) {
         ViewDataBinding.executeBindingsOn(this.viewStub.getBinding());
      }

   }
}
