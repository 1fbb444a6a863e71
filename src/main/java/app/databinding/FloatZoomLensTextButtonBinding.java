/*
 * Abstract binding that holds direct references to the six views of the float zoom lens text
 * button and inflates the float_zoom_lens_text_button layout through DataBindingUtil, which
 * returns the generated subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomLensTextButton;

public abstract class FloatZoomLensTextButtonBinding extends ViewDataBinding {
   public static final int INCLUDE_ROOT_INDEX = 0;
   public final LinearLayout buttons;
   public final ImageView icon;
   public final TextView label;
   public final RelativeLayout panel;
   public final FloatZoomLensTextButton zoomButton;
   public final TextView valueLabel;

   /**
    * Parameters come in a different order from the field declarations (icon, panel, label,
    * buttons, zoomButton, valueLabel), so callers must follow the constructor order; the 0 passed
    * up means no observable fields are tracked.
    */
   public FloatZoomLensTextButtonBinding(DataBindingComponent component, View view, ImageView icon, RelativeLayout panel, TextView label, LinearLayout buttons, FloatZoomLensTextButton zoomButton, TextView valueLabel) {
      super((Object)component, view, 0);
      this.icon = icon;
      this.panel = panel;
      this.label = label;
      this.buttons = buttons;
      this.zoomButton = zoomButton;
      this.valueLabel = valueLabel;
   }

    public static FloatZoomLensTextButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.samsung.android.app.galaxyraw.R.layout.float_zoom_lens_text_button, root, attachToRoot);
    }
}
