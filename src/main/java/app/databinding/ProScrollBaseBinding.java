/*
 * Holds a ConstraintLayout and a ProHorizontalValueScrollView from one layout, and offers a static
 * inflate that builds the binding for floating_focus_slider_container_layout using the default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.samsung.android.app.galaxyraw.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalValueScrollView;

public abstract class ProScrollBaseBinding extends ViewDataBinding {
   public static final int NONE;
   public final ConstraintLayout constraintLayout;
   public final ProHorizontalValueScrollView scrollView;

   static {
      NONE = 0;
   }

   public ProScrollBaseBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout constraintLayout, ProHorizontalValueScrollView scrollView) {
      // Zero observable local fields, so no listeners are attached to either view.
      super((Object)bindingComponent, root, 0);
      this.constraintLayout = constraintLayout;
      this.scrollView = scrollView;
   }

    public static ProScrollBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The concrete class returned is whichever binding is registered for this layout; callers
        // only see the base type and its two fields.
        return ViewDataBinding.<ProScrollBaseBinding>inflateInternal(inflater, R.layout.floating_focus_slider_container_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
