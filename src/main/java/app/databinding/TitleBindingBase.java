/*
 * Abstract binding exposing a title TextView and its constraint root, with a static inflate that
 * builds the binding from the popup_text_balloon layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.app.galaxyraw.R;

public abstract class TitleBindingBase extends ViewDataBinding {
   public static final int INCLUDE_ROOT_INDEX = 0;
   public final ConstraintLayout root;
   public final TextView title;

   /**
    * Note the order: title first, then root.
    */
   public TitleBindingBase(DataBindingComponent component, View view, TextView title, ConstraintLayout root) {
      super((Object)component, view, 0);
      this.title = title;
      this.root = root;
   }

   /**
    * Inflates with the default data binding component, so callers need not pass one; attachToRoot
    * decides whether the view joins root.
    */
   public static TitleBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.popup_text_balloon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }
}
