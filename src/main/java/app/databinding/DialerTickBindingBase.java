/*
 * Abstract binding base that holds a frame container and a dialer tick view. A static factory
 * inflates its layout resource and returns the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.widget.dialer.DialerTickView;

public abstract class DialerTickBindingBase extends ViewDataBinding  {

    public static final int DEFAULT_VALUE;
    public final FrameLayout container;
    public final DialerTickView dialerTick;

    static {
        DEFAULT_VALUE = 0;
    }

    public DialerTickBindingBase(DataBindingComponent bindingComponent, View root, FrameLayout container, DialerTickView dialerTick) {
        // Zero observable fields are tracked.
        super((Object) bindingComponent, root, 0);
         this.container = container;
         this.dialerTick = dialerTick;
    }

    /**
     * Passes root and attachToRoot through unchanged, so the inflated view joins root only when
     * attachToRoot is true. The binding uses the default component.
     */
    public static DialerTickBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.widget_dialer_scroll_view, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
