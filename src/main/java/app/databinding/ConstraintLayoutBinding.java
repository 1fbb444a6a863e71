/*
 * Abstract binding base that stores one ConstraintLayout handed in by subclasses; the super call
 * passes 0, so no observable local fields are tracked and all binding behaviour is left to
 * subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout constraintLayout;

    public ConstraintLayoutBinding(DataBindingComponent _bindingComponent, View _root, ConstraintLayout _constraintLayout) {
        super((Object) _bindingComponent, _root, 0);
        this.constraintLayout = _constraintLayout;
    }
}
