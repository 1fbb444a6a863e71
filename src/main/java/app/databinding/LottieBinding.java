/*
 * Keeps four animation views and their enclosing container in final fields and offers a static
 * inflate helper. A subclass supplies the view references through the constructor, and this class
 * only stores them. It registers no observable fields, since its local field count is 0, so field
 * changes cannot mark it dirty.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.samsung.android.app.galaxyraw.R;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final LottieAnimationView lottieOne;
    public final LottieAnimationView lottieTwo;
    public final LottieAnimationView lottieThree;
    public final LottieAnimationView lottieFour;
    public final RelativeLayout container;

    static {
        DEFAULT_VALUE = 0;
    }

    public LottieBinding(DataBindingComponent dataBindingComponent,
                            View view,
                            LottieAnimationView lottieOne, LottieAnimationView lottieTwo,
                            LottieAnimationView lottieThree, LottieAnimationView lottieFour,
                            RelativeLayout container) {
        super((Object) dataBindingComponent, view, 0);
        this.lottieOne = lottieOne;
        this.lottieTwo = lottieTwo;
        this.lottieThree = lottieThree;
        this.lottieFour = lottieFour;
        this.container = container;
    }

    public static LottieBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.lab_astro_capture_shutter with the app-wide default binding component;
        // the result is whatever binding the data binding mapper creates for that layout, typed as
        // LottieBinding, and attachToRoot decides whether the new view is added to root.
        return ViewDataBinding.<LottieBinding>inflateInternal(inflater, R.layout.lab_astro_capture_shutter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
