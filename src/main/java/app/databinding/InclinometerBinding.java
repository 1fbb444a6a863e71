/*
 * Declares a binding that holds an InclinometerBar and three ImageViews as final fields for a
 * subclass to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.InclinometerBar;

public abstract class InclinometerBinding extends ViewDataBinding {
    public InclinometerBinding(DataBindingComponent dataBindingComponent, View view, InclinometerBar inclinometerBar, ImageView imageView, ImageView imageView2, ImageView imageView3) {
        // Registers zero observable fields, so no model change reaches onFieldChange.
        super((Object) dataBindingComponent, view,0);
        this.inclinometerBar = inclinometerBar;
        this.topImage = imageView;
        this.middleImage = imageView2;
        this.bottomImage = imageView3;
    }


    public final InclinometerBar inclinometerBar;
    public final ImageView topImage;
    public final ImageView middleImage;
    public final ImageView bottomImage;

    public static final int bindingIndex = 0;
}
