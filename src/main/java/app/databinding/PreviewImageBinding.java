/*
 * Declares a binding that holds one ImageView. Its inflate method builds the
 * labs_astro_portrait_overlay_contrainer layout and returns the subclass bound to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PreviewImageBinding extends ViewDataBinding {


    public final ImageView previewImage;

    public PreviewImageBinding(DataBindingComponent dataBindingComponent, View view, ImageView previewImage) {
        super((Object) dataBindingComponent, view, 0);
        this.previewImage = previewImage;
    }

    public static final int bindingIndex = 0;

    public static PreviewImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal resolves the binding class for this layout id and casts it to
        // PreviewImageBinding through the generic return type.
        return inflateInternal(inflater, com.samsung.android.app.galaxyraw.R.layout.labs_astro_portrait_overlay_contrainer, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
