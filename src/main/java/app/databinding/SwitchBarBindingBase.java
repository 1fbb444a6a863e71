/*
 * Abstract binding that exposes a linear container and the switch bar inside it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchBarBindingBase extends ViewDataBinding {
   public final LinearLayout container;
   public final SeslSwitchBar switchBar;

   /**
    * Keeps both views as passed, with no observable fields tracked.
    */
   public SwitchBarBindingBase(DataBindingComponent component, View view, LinearLayout container, SeslSwitchBar switchBar) {
      super((Object)component, view, 0);
      this.container = container;
      this.switchBar = switchBar;
   }
}
