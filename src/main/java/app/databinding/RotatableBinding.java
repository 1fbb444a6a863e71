/*
 * Base binding for a layout whose root view is a RotatableConstraintLayout, kept in the final
 * field rotatableRoot.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

public abstract class RotatableBinding extends ViewDataBinding {
    public final RotatableConstraintLayout rotatableRoot;

    public RotatableBinding(DataBindingComponent bindingComponent, View root, RotatableConstraintLayout rotatableRoot) {
        // The 0 gives the base no local field slots, so nothing is observed, and the Object cast
        // picks that constructor overload.
        super((Object) bindingComponent, root, 0);
        this.rotatableRoot = rotatableRoot;
    }

}
