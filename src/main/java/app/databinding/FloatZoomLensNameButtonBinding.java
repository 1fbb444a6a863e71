/*
 * Abstract binding for the float_zoom_lens_name_button layout. It holds final references to the
 * lens icon, the name container, the name text and the button view. Its static inflate helper
 * returns the binding that the framework registers for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomLensNameButton;

public abstract class FloatZoomLensNameButtonBinding extends ViewDataBinding {

    /**
     * Set to zero once in the static block below.
     */
    public static final int DEFAULT_VALUE;
    public final ImageView lensIcon;
    public final RelativeLayout nameContainer;
    public final TextView lensName;
    public final FloatZoomLensNameButton lensNameButton;

    public FloatZoomLensNameButtonBinding(final DataBindingComponent bindingComponent, final View root,
            final ImageView lensIcon, final RelativeLayout nameContainer, final TextView lensName,
            final FloatZoomLensNameButton lensNameButton) {
        // The final 0 is the local field count, so this binding registers no observable listeners.
        super((Object) bindingComponent, root, 0);
        this.lensIcon = lensIcon;
        this.nameContainer = nameContainer;
        this.lensName = lensName;
        this.lensNameButton = lensNameButton;
    }

    static {
        DEFAULT_VALUE = 0;
    }

    public static FloatZoomLensNameButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate picks the binding class mapped to this layout and uses the
        // default component. The result is returned typed as this abstract class.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.samsung.android.app.galaxyraw.R.layout.float_zoom_lens_name_button, root, attachToRoot);
    }
}
