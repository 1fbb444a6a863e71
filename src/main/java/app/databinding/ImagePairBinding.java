/*
 * Base binding that keeps two image views supplied by a subclass and observes no fields, as the 0
 * passed to the super constructor shows.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {
   public static final int NO_FLAGS;
   public final ImageView firstImage;
   public final ImageView secondImage;

   static {
      NO_FLAGS = 0;
   }

   public ImagePairBinding(DataBindingComponent component, View view, ImageView firstImage, ImageView secondImage) {
      super((Object)component, view, 0);
      this.firstImage = firstImage;
      this.secondImage = secondImage;
   }
}
