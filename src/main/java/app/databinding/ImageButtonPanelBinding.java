/*
 * Base binding holding a frame layout and two image buttons given by a subclass, with no
 * observable fields registered.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonPanelBinding extends ViewDataBinding {
   public static final int NO_FLAGS;
   public final ImageButton firstButton;
   public final FrameLayout panelLayout;
   public final ImageButton secondButton;

   static {
      NO_FLAGS = 0;
   }

   /**
    * Both buttons share a type, so a caller that swaps their positions still compiles but binds
    * each button to the other's field.
    */
   public ImageButtonPanelBinding(DataBindingComponent component, View view, FrameLayout panelLayout, ImageButton firstButton, ImageButton secondButton) {
      super((Object)component, view, 0);
      this.firstButton = firstButton;
      this.panelLayout = panelLayout;
      this.secondButton = secondButton;
   }
}
