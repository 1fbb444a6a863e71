/*
 * Exposes one LinearLayout container and a static inflate that builds the binding for the
 * floating_mode_selector_layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.samsung.android.app.galaxyraw.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LinearRowBaseBinding extends ViewDataBinding {
   public static final int NONE;
   public final LinearLayout container;

   static {
      NONE = 0;
   }

   public LinearRowBaseBinding(DataBindingComponent bindingComponent, View root, LinearLayout container) {
      // Zero observable local fields, so onFieldChange is never driven by this layout.
      super((Object)bindingComponent, root, 0);
      this.container = container;
   }

    public static LinearRowBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The returned object is the binding that the default component registers for this layout,
        // typed as this base class.
        return ViewDataBinding.<LinearRowBaseBinding>inflateInternal(inflater, R.layout.floating_mode_selector_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
