/*
 * Base binding that stores an image view and a text view passed in by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public static final int RESERVED;
    public final ImageView imageView;
    public final TextView textView;

    static {
        RESERVED = 0;
    }

    public ImageTextBinding(DataBindingComponent bindingComponent, View root_,
        ImageView imageView, TextView textView) {
        // No observable local fields are registered, so no change to an observable object can
        // request a rebind through this binding.
        super((Object) bindingComponent, root_, 0);
        this.imageView = imageView;
        this.textView = textView;
    }
}
