/*
 * Base binding for a shortcut panel with a text label, a horizontal scroll view around a value
 * container, a container layout and left and right image buttons. It holds these as public final
 * fields, observes no fields because 0 is passed as the local field count, and leaves all update
 * logic to ShortcutPanelBindingImpl.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ShortcutPanelBinding extends ViewDataBinding {
	public static final int sIndex;
	public final TextView sliderText;
	public final HorizontalScrollView valueScrollView;
	public final ConstraintLayout containerLayout;
	public final ImageButton leftButton;
	public final ImageButton rightButton;
	public final LinearLayout valueContainer;

	static {
		sIndex = 0;
	}

	public ShortcutPanelBinding(DataBindingComponent bindingComponent, View root, TextView sliderText,HorizontalScrollView valueScrollView, ConstraintLayout containerLayout
								   ,ImageButton leftButton,ImageButton rightButton,LinearLayout valueContainer) {
		// The views are stored exactly as passed. leftButton and rightButton share a type, so
		// swapping them in a call still compiles.
		super((Object) bindingComponent, root, 0);
		this.sliderText = sliderText;
		this.valueScrollView = valueScrollView;
		this.containerLayout = containerLayout;
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.valueContainer = valueContainer;
	}
}
