/*
 * Base binding that exposes two image buttons of the layout loaded by inflate and observes no
 * fields; a concrete subclass does the binding work.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.app.galaxyraw.R;

public abstract class ImageButtonBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageButton firstButton;
    public final ImageButton secondButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageButtonBaseBinding(DataBindingComponent bindingComponent, View root, ImageButton firstButton, ImageButton secondButton) {
        super((Object) bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public static ImageButtonBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Looks up the binding class for this layout resource and returns it as this base type,
        // using the default component because the caller passes none.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layer_shooting_mode_overlay_floating_shutter_button, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
