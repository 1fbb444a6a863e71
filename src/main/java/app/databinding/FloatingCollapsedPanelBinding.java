/*
 * Abstract binding base for a collapsed floating panel with an icon, value and label texts, a
 * LinearLayout row and a FrameLayout; subclasses pass the views in, and the static inflate builds
 * a binding from a fixed layout with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.samsung.android.app.galaxyraw.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

public abstract class FloatingCollapsedPanelBinding extends ViewDataBinding {
    public static final int ZERO;
    public final ImageView icon;
    public final StrokedTextView labelText;
    public final FrameLayout frame;
    public final LinearLayout row;
    public final StrokedTextView valueText;

    static {
        ZERO = 0;
    }

    /**
     * The two StrokedTextView parameters are adjacent, so swapping value and label compiles and
     * only shows as wrong text at run time; the super call tracks zero observable fields.
     */
    public FloatingCollapsedPanelBinding(DataBindingComponent _bindingComponent, View _root, ImageView _icon, StrokedTextView _valueText, StrokedTextView _labelText, LinearLayout _row, FrameLayout _frame) {
        super((Object) _bindingComponent, _root, 0);
        this.icon = _icon;
        this.valueText = _valueText;
        this.labelText = _labelText;
        this.row = _row;
        this.frame = _frame;
    }

    public static FloatingCollapsedPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FloatingCollapsedPanelBinding>inflateInternal(inflater, R.layout.shooting_mode_pro_floating_collapsed_panel, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
