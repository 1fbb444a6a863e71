/*
 * Abstract binding that keeps references to the mode list container, its button and the constraint
 * root; unlike most bases here it declares no INCLUDE_ROOT_INDEX.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist.ShootingModeListButton;

public abstract class ShootingModeListBindingBase extends ViewDataBinding {
   public final LinearLayout modeListContainer;
   public final ShootingModeListButton modeListButton;
   public final ConstraintLayout modeListRoot;

   /**
    * Stores the three views as given; the 0 passed to ViewDataBinding means no observable fields
    * are tracked.
    */
   public ShootingModeListBindingBase(DataBindingComponent component, View view, LinearLayout container, ShootingModeListButton button, ConstraintLayout root) {
      super((Object)component, view, 0);
      this.modeListContainer = container;
      this.modeListButton = button;
      this.modeListRoot = root;
   }
}
