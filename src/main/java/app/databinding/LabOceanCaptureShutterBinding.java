/*
 * Abstract holder for a RelativeLayout and three Lottie animation views of one layout, exposed as
 * final fields for a concrete binding to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LabOceanCaptureShutterBinding extends ViewDataBinding {
   public static final int NONE;
   public final RelativeLayout mustHiddenModeChange;
   public final LottieAnimationView brightnessDown;
   public final LottieAnimationView brightnessUp;
   public final LottieAnimationView lockMessage;

   static {
      NONE = 0;
   }

   public LabOceanCaptureShutterBinding(DataBindingComponent bindingComponent, View root, RelativeLayout mustHiddenModeChange, LottieAnimationView brightnessDown, LottieAnimationView brightnessUp, LottieAnimationView lockMessage) {
      // Passing zero observable fields means the base class registers no change listeners for this
      // binding.
      super((Object)bindingComponent, root, 0);
      this.mustHiddenModeChange = mustHiddenModeChange;
      this.brightnessDown = brightnessDown;
      this.brightnessUp = brightnessUp;
      this.lockMessage = lockMessage;
   }
}
