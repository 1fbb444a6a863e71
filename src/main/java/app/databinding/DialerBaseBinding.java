/*
 * Abstract binding for the widget_dialer layout that holds final references to six of its views
 * and offers an inflate helper using the default binding component.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class DialerBaseBinding extends ViewDataBinding {
    /**
     * Passed to ViewDataBinding as the count of observed local fields; 0 means subclasses observe
     * no fields.
     */
    public static final int DEFAULT_FLAGS;
    public final android.widget.ImageView iconView;
    public final com.samsung.android.app.galaxyraw.widget.StrokedTextView labelText;
    public final android.widget.ImageView arrowIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final com.samsung.android.app.galaxyraw.widget.dialer.DialerScrollView scrollView;
    public final com.samsung.android.app.galaxyraw.widget.StrokedTextView valueText;

    static {
        DEFAULT_FLAGS = 0;
    }

    public DialerBaseBinding(DataBindingComponent bindingComponent, android.view.View view, android.widget.ImageView iconView, com.samsung.android.app.galaxyraw.widget.StrokedTextView labelText, android.widget.ImageView arrowIcon, androidx.constraintlayout.widget.ConstraintLayout container, com.samsung.android.app.galaxyraw.widget.dialer.DialerScrollView scrollView, com.samsung.android.app.galaxyraw.widget.StrokedTextView valueText) {
        // The parent records the component and root view before the six view fields are assigned
        // in parameter order.
        super((Object) bindingComponent, view, DEFAULT_FLAGS);
        this.iconView = iconView;
        this.labelText = labelText;
        this.arrowIcon = arrowIcon;
        this.container = container;
        this.scrollView = scrollView;
        this.valueText = valueText;
    }

    /**
     * Inflates R.layout.widget_dialer under root, attaching it only when attachToRoot is true, and
     * returns the binding that data binding creates for that layout.
     */
    public static DialerBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.widget_dialer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
