/*
 * Abstract binding for the zoom_lens_image_button layout, holding its two icons, the relative
 * panel and the lens button, and inflating the layout through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomLensImageButton;

public abstract class ZoomLensBindingBase extends ViewDataBinding {
   public static final int INCLUDE_ROOT_INDEX = 0;
   public final ImageView leftIcon;
   public final RelativeLayout panel;
   public final ImageView rightIcon;
   public final ZoomLensImageButton zoomButton;

   /**
    * Order is leftIcon, rightIcon, panel, zoomButton; the two ImageView arguments share a type, so
    * swapping them compiles but mixes up the icons.
    */
   public ZoomLensBindingBase(DataBindingComponent component, View view, ImageView leftIcon, ImageView rightIcon, RelativeLayout panel, ZoomLensImageButton zoomButton) {
      super((Object)component, view, 0);
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
      this.panel = panel;
      this.zoomButton = zoomButton;
   }

    /**
     * Returns the generated subclass chosen by DataBindingUtil for that layout.
     */
    public static ZoomLensBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.samsung.android.app.galaxyraw.R.layout.zoom_lens_image_button, root, attachToRoot);
    }
}
