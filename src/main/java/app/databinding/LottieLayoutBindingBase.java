/*
 * Abstract binding base that exposes one LottieAnimationView and tracks no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieLayoutBindingBase extends ViewDataBinding {
    public static final int ZERO;
    public final LottieAnimationView animation;

    static {
        ZERO = 0;
    }

    public LottieLayoutBindingBase(DataBindingComponent _bindingComponent, View _root, LottieAnimationView _animation) {
        super((Object) _bindingComponent, _root, 0);
        this.animation = _animation;
    }

    public static LottieLayoutBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates a fixed layout with the default component; the generic type is inferred from
        // the return type, so the layout must map to a LottieLayoutBindingBase subclass or the
        // assignment fails with a class cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.widget_pro_shutter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
