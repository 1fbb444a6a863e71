/*
 * Holds the views of a lens button layout: an image on each side and a container around the custom
 * lens button, with no observed fields. The inflate method builds the concrete binding from that
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomLensImageButton;

public abstract class FloatZoomLensImageButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView leftImage;
    public final RelativeLayout lensContainer;
    public final FloatZoomLensImageButton lensButton;
    public final ImageView rightImage;

    static {
        DEFAULT_VALUE = 0;
    }

    public FloatZoomLensImageButtonBinding(DataBindingComponent bindingComponent, View root, ImageView leftImage, ImageView rightImage, RelativeLayout container, FloatZoomLensImageButton button) {
        // A local field count of 0 means this binding observes no fields.
        super((Object) bindingComponent, root, 0);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.lensContainer = container;
        this.lensButton = button;
    }

    /**
     * Uses the default binding component; when attachToRoot is false, the inflated view is not
     * added to root.
     */
    public static FloatZoomLensImageButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.samsung.android.app.galaxyraw.R.layout.float_zoom_lens_image_button, root, attachToRoot);
    }
}
