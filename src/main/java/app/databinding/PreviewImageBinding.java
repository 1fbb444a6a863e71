package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding holding a single ImageView.
 */
public abstract class PreviewImageBinding extends ViewDataBinding {


    public final ImageView previewImage;

    public PreviewImageBinding(DataBindingComponent dataBindingComponent, View view, ImageView previewImage) {
        // Zero local fields; nothing is observed.
        super((Object) dataBindingComponent, view, 0);
        this.previewImage = previewImage;
    }

    public static final int bindingIndex = 0;
}
