/*
 * Holds an icon ImageView, a StrokedTextView label and their LinearLayout container from one
 * layout, exposed as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

public abstract class StrokedLabelBaseBinding extends ViewDataBinding {
   public static final int NONE;
   public final ImageView icon;
   public final StrokedTextView label;
   public final LinearLayout container;

   static {
      NONE = 0;
   }

   public StrokedLabelBaseBinding(DataBindingComponent bindingComponent, View root, ImageView icon, StrokedTextView label, LinearLayout container) {
      // Zero observable local fields: nothing in this binding reports changes.
      super((Object)bindingComponent, root, 0);
      // Stored in parameter order icon, label, container, which subclasses must match.
      this.icon = icon;
      this.label = label;
      this.container = container;
   }
}
