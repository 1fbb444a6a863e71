/*
 * Abstract binding that exposes top, middle and bottom views as final fields. Its inflate helper
 * inflates the widget_stability_indicator layout with the default component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class ThreeViewBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final View topView;
    public final View middleView;
    public final View bottomView;

    public ThreeViewBindingBase(final DataBindingComponent bindingComponent, final View root,
            final View topView, final View middleView, final View bottomView) {
        // A local field count of zero means no observable listeners are registered.
        super((Object) bindingComponent, root, 0);
        this.topView = topView;
        this.middleView = middleView;
        this.bottomView = bottomView;
    }

    static {
        DEFAULT_VALUE = 0;
    }

    public static ThreeViewBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal returns whatever binding the framework maps to this layout, typed here
        // as this base class; a binding of any other class fails with ClassCastException when the
        // value is returned.
        return ViewDataBinding.inflateInternal(inflater, R.layout.widget_stability_indicator, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
