/*
 * Base binding that holds the two capture-screen button views handed in by a subclass; the 0
 * passed to the super constructor means it observes no fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.keyscreen.captureviewbutton.CaptureViewButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.rearselfie.RearSelfieButtonView;

public abstract class CaptureButtonsBinding extends ViewDataBinding {
   public final RearSelfieButtonView rearSelfieButton;
   public final CaptureViewButtonView captureViewButton;

   /**
    * The argument order differs from the field order, so each view is assigned by name.
    */
   public CaptureButtonsBinding(DataBindingComponent component, View view, CaptureViewButtonView captureViewButton, RearSelfieButtonView rearSelfieButton) {
      super((Object)component, view, 0);
      this.captureViewButton = captureViewButton;
      this.rearSelfieButton = rearSelfieButton;
   }
}
