/*
 * Base binding holding two frame layouts, two image views and a title text view supplied by a
 * subclass; the 0 passed to the super constructor registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FrameImagePanelBinding extends ViewDataBinding {
   public static final int NO_FLAGS;
   public final ImageView leftImage;
   public final FrameLayout bottomFrame;
   public final ImageView rightImage;
   public final FrameLayout topFrame;
   public final TextView titleText;

   static {
      NO_FLAGS = 0;
   }

   /**
    * topFrame and bottomFrame share a type, as do leftImage and rightImage, so subclasses must
    * keep the positional order exactly.
    */
   public FrameImagePanelBinding(DataBindingComponent component, View view, FrameLayout topFrame, FrameLayout bottomFrame, ImageView leftImage, ImageView rightImage, TextView titleText) {
      super((Object)component, view, 0);
      this.leftImage = leftImage;
      this.bottomFrame = bottomFrame;
      this.rightImage = rightImage;
      this.topFrame = topFrame;
      this.titleText = titleText;
   }
}
