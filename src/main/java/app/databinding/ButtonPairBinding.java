/*
 * Holds the two views of the key-screen zoom shortcut button layout, a confirm button and an
 * overlay view, for a binding that observes no fields. The static inflate creates an instance
 * through the library's inflation path, and ButtonPairBindingImpl fills the fields from the mapped
 * views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class ButtonPairBinding extends ViewDataBinding {
	public static final int sIndex;
	public final Button confirmButton;
	public final View overlayView;

	static {
		sIndex = 0;
	}

	public ButtonPairBinding(DataBindingComponent bindingComponent, View root, Button confirmButton,View overlayView) {
		// The 0 is the count of observable local fields, so the library never calls onFieldChange
		// for this binding.
		super((Object) bindingComponent, root, 0);
		this.confirmButton = confirmButton;
		this.overlayView = overlayView;
	}

	public static ButtonPairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		// Inflates the layout with the default component and returns the binding that the app's
		// binding mapper creates for that layout id; root and attachToRoot go to LayoutInflater
		// unchanged.
		return ViewDataBinding.inflateInternal(inflater, R.layout.key_screen_zoom_shortcut_button, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
