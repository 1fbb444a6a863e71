/*
 * Abstract binding for the pro dialer panel. It holds the root constraint layout, the dialer, a
 * stroked value text, an image button and a label in final fields, and offers a static inflate
 * helper for its layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.samsung.android.app.galaxyraw.R;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProDialer;
import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

public abstract class ProDialerBinding extends ViewDataBinding {
	public static final int LOCAL_FIELD_COUNT;

	public final ImageButton buttonView;
	public final TextView labelView;
	public final ConstraintLayout rootLayout;
	public final ProDialer proDialer;
	public final StrokedTextView valueView;

	static {
		LOCAL_FIELD_COUNT = 0;
	}

	/**
	 * Parameters list the root layout, dialer, value text, button and label in that order, while
	 * the fields are assigned in another order. Implementations must match the parameter order.
	 */
	public ProDialerBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout,
			ProDialer proDialer, StrokedTextView valueView, ImageButton buttonView, TextView labelView) {
		super((Object) bindingComponent, root, 0);
		this.buttonView = buttonView;
		this.labelView = labelView;
		this.rootLayout = rootLayout;
		this.proDialer = proDialer;
		this.valueView = valueView;
	}

    public static ProDialerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates shooting_mode_pro_flex_control_panel_pro_dialer using the default component;
        // the explicit type argument fixes the return type of inflateInternal.
        return ViewDataBinding.<ProDialerBinding>inflateInternal(inflater, R.layout.shooting_mode_pro_flex_control_panel_pro_dialer, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
