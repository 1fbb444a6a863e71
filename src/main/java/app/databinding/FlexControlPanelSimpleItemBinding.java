/*
 * Abstract binding base for an item holding a StrokedTextView and a FrameLayout; its static
 * inflate creates a binding from a fixed layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.samsung.android.app.galaxyraw.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

public abstract class FlexControlPanelSimpleItemBinding extends ViewDataBinding {
    public static final int ZERO;
    public final FrameLayout frame;
    public final StrokedTextView strokedText;

    static {
        ZERO = 0;
    }

    public FlexControlPanelSimpleItemBinding(DataBindingComponent _bindingComponent, View _root, StrokedTextView _strokedText, FrameLayout _frame) {
        // Zero observable local fields are tracked.
        super((Object) _bindingComponent, _root, 0);
        this.strokedText = _strokedText;
        this.frame = _frame;
    }

    /**
     * Delegates to inflateInternal with the default binding component; when attachToRoot is true
     * the new view is added to root, otherwise root only supplies layout parameters and the caller
     * must add the view.
     */
    public static FlexControlPanelSimpleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FlexControlPanelSimpleItemBinding>inflateInternal(inflater, R.layout.shooting_mode_pro_flex_control_panel_simple_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
