/*
 * Concrete binding for a screen layout of images, text, layouts, a texture view, a swipe lock
 * button and an image switcher; its constructor receives the views and hands them to the base
 * binding. Its only own state is a dirty flag. invalidateAll sets the flag to 1 and requests a
 * rebind, executeBindings resets it to 0, and hasPendingBindings tests it, all under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.widget.SwipeLockButton;

public final class SubLcdLayoutBindingImpl extends SubLcdLayoutBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Defaults to 0, so a new instance reports no pending bindings.
    */
   public long dirtyFlags;

   static {
      sViewsWithIds.put(2131363263, 1);
      sViewsWithIds.put(2131362318, 2);
      sViewsWithIds.put(2131363262, 3);
      sViewsWithIds.put(2131363257, 4);
      sViewsWithIds.put(2131363256, 5);
      sViewsWithIds.put(2131363260, 6);
      sViewsWithIds.put(2131362319, 7);
      sViewsWithIds.put(2131361984, 8);
      sViewsWithIds.put(2131361981, 9);
      sViewsWithIds.put(2131361980, 10);
      sViewsWithIds.put(2131363259, 11);
      sViewsWithIds.put(2131363031, 12);
      sViewsWithIds.put(2131363032, 13);
      sViewsWithIds.put(2131363258, 14);
      sViewsWithIds.put(2131363264, 15);
      sViewsWithIds.put(2131363386, 16);
      sViewsWithIds.put(2131362861, 17);
      sViewsWithIds.put(2131362320, 18);
      sViewsWithIds.put(2131362452, 19);
      sViewsWithIds.put(2131362624, 20);
      sViewsWithIds.put(2131362625, 21);
      sViewsWithIds.put(2131362622, 22);
      sViewsWithIds.put(2131362623, 23);
   }

   /**
    * Parameters arrive in a different order from the base constructor's, and the call below routes
    * each by name. Several share a type, so a mistaken swap would compile and bind the wrong view.
    */
   public SubLcdLayoutBindingImpl(DataBindingComponent component, View view, ImageView imageView1, ImageView imageView2, ImageView imageView3, TextView textView1, ConstraintLayout constraintLayout1, View view1, View view2, View view3, View view4, ImageView imageView4, TextView textView2, TextView textView3, View view5, ImageView imageView5, ImageView imageView6, LinearLayout linearLayout, ConstraintLayout constraintLayout2, TextureView textureView, ConstraintLayout constraintLayout3, SwipeLockButton swipeLockButton, ImageSwitcher imageSwitcher) {
      super(component, view, imageView1, textView1, imageView6, imageView2, view4, view1, imageView4, constraintLayout2, view5, imageView3, imageView5, view3, textView2, constraintLayout1, swipeLockButton, textView3, imageSwitcher);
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
         // Setting 1 rather than OR-ing bits is enough because the flag has only one meaning here.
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
