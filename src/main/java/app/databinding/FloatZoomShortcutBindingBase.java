/*
 * Abstract binding for the float_zoom_lens_shortcut_button layout. It keeps final references to
 * its relative-layout root, two image views, a label, a subtitle, an inner linear layout and the
 * shortcut button view. Its static inflate helper returns the binding that the framework maps to
 * that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomLensShortcutButton;

public abstract class FloatZoomShortcutBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    /**
     * This field is filled from the constructor's root1 argument. The root argument goes to the
     * ViewDataBinding constructor instead, so the two are separate parameters.
     */
    public final RelativeLayout root;
    public final ImageView icon;
    public final TextView label;
    public final ImageView secondIcon;
    public final LinearLayout layout;
    public final FloatZoomLensShortcutButton shortcutButton;
    public final TextView subtitle;

    public FloatZoomShortcutBindingBase(final DataBindingComponent bindingComponent,
            final View root, final RelativeLayout root1, final ImageView icon,
            final TextView label, final ImageView secondIcon,
            final LinearLayout layout,
            final FloatZoomLensShortcutButton
            shortcutButton, final TextView subtitle) {
        // A local field count of zero means no observable listeners are set up.
        super((Object) bindingComponent, root, 0);
        this.root = root1;
        this.icon = icon;
        this.label = label;
        this.secondIcon = secondIcon;
        this.layout = layout;
        this.shortcutButton = shortcutButton;
        this.subtitle = subtitle;
    }

    static {
        DEFAULT_VALUE = 0;
    }

    public static FloatZoomShortcutBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the layout with the default component and returns the binding the framework
        // associates with it, typed as this base class.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.samsung.android.app.galaxyraw.R.layout.float_zoom_lens_shortcut_button, root, attachToRoot);
    }
}
