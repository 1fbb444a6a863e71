/*
 * Abstract binding for the shooting_mode_pro_focus_control_panel_item layout, holding its frame
 * layout, button and stroked text view. Its inflate helper uses the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.samsung.android.app.galaxyraw.R;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

public abstract class FocusControlPanelItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final FrameLayout frameLayout;
    public final Button button;
    public final StrokedTextView strokedText;

    public FocusControlPanelItemBinding(final DataBindingComponent bindingComponent, final View root,
            final FrameLayout frameLayout, final Button button,
            final StrokedTextView strokedText) {
        // Zero local fields, so no observable listeners are allocated.
        super((Object) bindingComponent, root, 0);
        this.frameLayout = frameLayout;
        this.button = button;
        this.strokedText = strokedText;
    }

    static {
        DEFAULT_VALUE = 0;
    }

    public static FocusControlPanelItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns its binding. The explicit type argument
        // makes the result come back as this class. A layout bound to any other class would fail
        // with ClassCastException when the value is returned.
        return ViewDataBinding.<FocusControlPanelItemBinding>inflateInternal(inflater, R.layout.shooting_mode_pro_focus_control_panel_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
