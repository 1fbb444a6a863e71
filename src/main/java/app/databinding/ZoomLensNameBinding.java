/*
 * Base binding for the zoom lens name button layout. It holds an icon, a relative text area, the
 * name text and the button itself as public final fields. It observes no fields, and its static
 * inflate returns the binding that the library's mapper creates for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomLensNameButton;

public abstract class ZoomLensNameBinding extends ViewDataBinding {
	public static final int sIndex;
	public final ImageView iconView;
	public final RelativeLayout nameLayout;
	public final TextView nameText;
	public final ZoomLensNameButton nameButton;

	static {
		sIndex = 0;
	}

	public ZoomLensNameBinding(DataBindingComponent bindingComponent, View root, ImageView iconView,RelativeLayout nameLayout,TextView nameText,
								  ZoomLensNameButton nameButton) {
		// The 0 is the observable local field count, so no field changes are reported to this
		// binding.
		super((Object) bindingComponent, root, 0);
		this.iconView = iconView;
		this.nameLayout = nameLayout;
		this.nameText = nameText;
		this.nameButton = nameButton;
	}

    public static ZoomLensNameBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // This overload takes no component, so the library's default component is used.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.samsung.android.app.galaxyraw.R.layout.zoom_lens_name_button, root, attachToRoot);
    }
}
