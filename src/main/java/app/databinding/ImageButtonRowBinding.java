/*
 * Abstract binding holding a frame layout and two image buttons in final fields, plus a static
 * factory for its layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class ImageButtonRowBinding extends ViewDataBinding {
	public static final int LOCAL_FIELD_COUNT;

	public final FrameLayout frameLayout;
	public final ImageButton firstButton;
	public final ImageButton secondButton;

	static {
		LOCAL_FIELD_COUNT = 0;
	}

	public ImageButtonRowBinding(DataBindingComponent bindingComponent, View root, FrameLayout frameLayout,
			ImageButton firstButton, ImageButton secondButton) {
		// 0 is the number of observed local fields, as LOCAL_FIELD_COUNT records.
		super((Object) bindingComponent, root, 0);
		this.frameLayout = frameLayout;
		this.firstButton = firstButton;
		this.secondButton = secondButton;
	}

    /**
     * Inflates widget_floating_container through inflateInternal with the default
     * DataBindingComponent. The returned object is whatever binding class the data binding mapper
     * supplies for that layout, and attachToRoot decides whether the view is added to root.
     */
    public static ImageButtonRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.widget_floating_container, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
