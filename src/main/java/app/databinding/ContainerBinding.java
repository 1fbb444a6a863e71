/*
 * Base binding that exposes a layout's root ConstraintLayout and observes no fields, since 0 is
 * passed up as the observable local field count.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
	public final ConstraintLayout rootLayout;

	public ContainerBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout) {
		super((Object) bindingComponent, root, 0);
		this.rootLayout = rootLayout;
	}
}
