/*
 * Holds an icon, a container, a title, a row of buttons, a lens text button and a caption in final
 * fields that a subclass sets once through the constructor. It registers no observable fields. Its
 * inflate helper goes through DataBindingUtil directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomLensTextButton;

public abstract class ZoomLensTextBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView icon;
    public final RelativeLayout container;
    public final TextView title;
    public final LinearLayout buttons;
    public final ZoomLensTextButton textButton;
    public final TextView caption;

    static {
        DEFAULT_VALUE = 0;
    }

    public ZoomLensTextBinding(DataBindingComponent dataBindingComponent,
                                  View view,
                                  ImageView icon,
                                  RelativeLayout container,
                                  TextView title,
                                  LinearLayout buttons,
                                  ZoomLensTextButton textButton,
                                  TextView caption) {
        super((Object) dataBindingComponent, view,  0);
        this.icon = icon;
        this.container = container;
        this.title = title;
        this.buttons = buttons;
        this.textButton = textButton;
        this.caption = caption;
    }

    public static ZoomLensTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate applies the default binding component; the generic result is
        // narrowed to ZoomLensTextBinding, so the mapper for the layout must yield that type or
        // the cast fails.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.samsung.android.app.galaxyraw.R.layout.zoom_lens_text_button, root, attachToRoot);
    }
}
