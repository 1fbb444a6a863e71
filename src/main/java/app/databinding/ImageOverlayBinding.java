/*
 * Abstract data binding that holds three ImageViews and two plain Views as final fields filled by
 * the constructor. The zero passed to ViewDataBinding means there are no observable local fields,
 * so a subclass needs no onFieldChange cases.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOverlayBinding extends ViewDataBinding {
    public static final int DEFAULT_INCLUDE = 0;
    
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final View viewOne;
    public final View viewTwo;
    public ImageOverlayBinding(DataBindingComponent bindingComponent, View root,
            ImageView imageOne, ImageView imageTwo, ImageView imageThree, View viewOne, View viewTwo) {
        super((Object) bindingComponent, root, 0);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
    }
}
