/*
 * Abstract binding for a flex control panel item: two stroked text views, caption and title,
 * around a frame layout, kept in final fields, plus an inflate factory.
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

public abstract class StrokedTextLayoutBinding extends ViewDataBinding {
	public static final int LOCAL_FIELD_COUNT;

	public final StrokedTextView captionView;
	public final FrameLayout frameLayout;
	public final StrokedTextView titleView;

	static {
		LOCAL_FIELD_COUNT = 0;
	}

	public StrokedTextLayoutBinding(DataBindingComponent bindingComponent, View root, StrokedTextView captionView,
			FrameLayout frameLayout, StrokedTextView titleView) {
		// Zero observed fields, the same as LOCAL_FIELD_COUNT.
		super((Object) bindingComponent, root, 0);
		this.captionView = captionView;
		this.frameLayout = frameLayout;
		this.titleView = titleView;
	}

    public static StrokedTextLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates shooting_mode_pro_flex_control_panel_normal_item with the default component and
        // returns the binding built for it. When attachToRoot is true, the inflated view is added
        // to root.
        return ViewDataBinding.<StrokedTextLayoutBinding>inflateInternal(inflater, R.layout.shooting_mode_pro_flex_control_panel_normal_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
