/*
 * Base binding for the swipe lock layout, holding an icon, a Lottie animation, the lock button and
 * a label, each set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.widget.SwipeLockButton;

public abstract class SwipeLockBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView swipeIcon;
    public final LottieAnimationView swipeAnimation;
    public final SwipeLockButton swipeLockButton;
    public final TextView swipeLabel;

    static {
        // Assigned 0 once in the static block, as the field is static and final.
        DEFAULT_VALUE = 0;
    }

    public SwipeLockBinding(DataBindingComponent bindingComponent, View root, ImageView swipeIcon, LottieAnimationView swipeAnimation, SwipeLockButton swipeLockButton, TextView swipeLabel) {
        // No local field slots are reserved, so nothing is observed.
        super((Object) bindingComponent, root, 0);
        this.swipeIcon = swipeIcon;
        this.swipeAnimation = swipeAnimation;
        this.swipeLockButton = swipeLockButton;
        this.swipeLabel = swipeLabel;
    }
}
