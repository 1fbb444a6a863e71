/*
 * Abstract binding with one text view field and an inflate helper for the
 * widget_night_capture_count_down_timer layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class TextOnlyBinding extends ViewDataBinding {
	public static final int LOCAL_FIELD_COUNT;

	public final TextView textView;

	static {
		LOCAL_FIELD_COUNT = 0;
	}

	public TextOnlyBinding(DataBindingComponent bindingComponent, View root, TextView textView) {
		super((Object) bindingComponent, root, 0);
		this.textView = textView;
	}

    /**
     * Uses the default DataBindingComponent; the data binding mapper for that layout chooses the
     * concrete class returned.
     */
    public static TextOnlyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.widget_night_capture_count_down_timer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
