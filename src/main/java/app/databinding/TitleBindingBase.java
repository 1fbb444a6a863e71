package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the title text and root. The 0 passed to super declares no observable local fields.
 */
public abstract class TitleBindingBase extends ViewDataBinding {
   /**
    * Index 0 is reserved for the include root.
    */
   public static final int INCLUDE_ROOT_INDEX = 0;
   public final ConstraintLayout root;
   public final TextView title;

   public TitleBindingBase(DataBindingComponent component, View view, TextView title, ConstraintLayout root) {
      super((Object)component, view, 0);
      this.title = title;
      this.root = root;
   }
}
