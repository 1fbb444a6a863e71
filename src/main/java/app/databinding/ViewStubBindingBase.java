/*
 * Abstract binding whose only view reference is a ViewStubProxy, with a static inflate for the
 * float_zoom_slider_view layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ViewStubBindingBase extends ViewDataBinding {
   public static final int INCLUDE_ROOT_INDEX = 0;
   /**
    * Proxy for a view stub in the layout; its binding stays null until the stub is inflated.
    */
   public final ViewStubProxy stubProxy;

   public ViewStubBindingBase(DataBindingComponent component, View view, ViewStubProxy stubProxy) {
      super((Object)component, view, 0);
      this.stubProxy = stubProxy;
   }

    /**
     * DataBindingUtil picks the generated subclass for this layout.
     */
    public static ViewStubBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.samsung.android.app.galaxyraw.R.layout.float_zoom_slider_view, root, attachToRoot);
    }
}
