/*
 * Abstract binding for an overlay that holds a button, title, subtitle and value texts, an icon
 * and a constraint root, all supplied by the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class OverlayBindingBase extends ViewDataBinding {
   public final ImageButton button;
   public static final int INCLUDE_ROOT_INDEX = 0;
   public final ImageView icon;
   public final ConstraintLayout root;
   public final TextView subtitle;
   public final TextView title;
   public final TextView value;

   /**
    * Arguments arrive as button, title, icon, root, subtitle, value; swapping two TextView
    * arguments compiles but binds the wrong views.
    */
   public OverlayBindingBase(DataBindingComponent component, View view, ImageButton button, TextView title, ImageView icon, ConstraintLayout root, TextView subtitle, TextView value) {
      super((Object)component, view, 0);
      this.button = button;
      this.title = title;
      this.icon = icon;
      this.root = root;
      this.subtitle = subtitle;
      this.value = value;
   }
}
