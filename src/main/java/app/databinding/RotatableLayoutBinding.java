/*
 * Base binding that keeps one RotatableConstraintLayout passed in by a subclass, with no
 * observable local fields registered.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

public abstract class RotatableLayoutBinding extends ViewDataBinding {
    public final RotatableConstraintLayout rotatableLayout;

    public RotatableLayoutBinding(DataBindingComponent bindingComponent, View root_,
        RotatableConstraintLayout rotatableLayout) {
        super((Object) bindingComponent, root_, 0);
        this.rotatableLayout = rotatableLayout;
    }
}
