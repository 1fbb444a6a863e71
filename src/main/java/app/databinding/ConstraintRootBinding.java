/*
 * Abstract binding that keeps only the root constraint layout in a final field; the super call
 * registers zero observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintRootBinding extends ViewDataBinding {

	public final ConstraintLayout rootLayout;
	public ConstraintRootBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout) {
		super((Object) bindingComponent, root, 0);
		this.rootLayout = rootLayout;
	}
}
