/*
 * Abstract binding holding typed references to the histogram widget, its constraint root, an
 * animation view and an icon, all passed in by the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.Histogram;

public abstract class HistogramBindingBase extends ViewDataBinding {
   public final LottieAnimationView animation;
   public static final int INCLUDE_ROOT_INDEX = 0;
   public final Histogram histogram;
   public final ImageView icon;
   public final ConstraintLayout root;

   /**
    * Argument order is histogram, root, animation, icon; the 0 passed up tells the base class no
    * observable fields are tracked.
    */
   public HistogramBindingBase(DataBindingComponent component, View view, Histogram histogram, ConstraintLayout root, LottieAnimationView animation, ImageView icon) {
      super((Object)component, view, 0);
      this.histogram = histogram;
      this.root = root;
      this.animation = animation;
      this.icon = icon;
   }
}
