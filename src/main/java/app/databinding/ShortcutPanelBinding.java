package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base holding the panel's six views. They are set once in the constructor and are final
 * afterwards.
 */
public abstract class ShortcutPanelBinding extends ViewDataBinding {
	public static final int sIndex;
	public final TextView titleView;
	public final HorizontalScrollView scrollView;
	public final ConstraintLayout containerLayout;
	public final ImageButton previousButton;
	public final ImageButton nextButton;
	public final LinearLayout buttonRow;

	static {
		// Always 0; nothing in this class changes it.
		sIndex = 0;
	}

	public ShortcutPanelBinding(DataBindingComponent bindingComponent, View root, TextView titleView,HorizontalScrollView scrollView, ConstraintLayout containerLayout
								   ,ImageButton previousButton,ImageButton nextButton,LinearLayout buttonRow) {
		// The last argument is the number of observed local fields. It is 0 here, so subclasses
		// receive no field changes.
		super((Object) bindingComponent, root, 0);
		this.titleView = titleView;
		this.scrollView = scrollView;
		this.containerLayout = containerLayout;
		this.previousButton = previousButton;
		this.nextButton = nextButton;
		this.buttonRow = buttonRow;
	}
}
