/*
 * Base binding that keeps a left and a right LinearLayout, handed in by a subclass, as public
 * final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TwoLinearBinding extends ViewDataBinding {
    public static final int RESERVED;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;

    static {
        RESERVED = 0;
    }

    public TwoLinearBinding(DataBindingComponent bindingComponent, View root_,
        LinearLayout leftLayout, LinearLayout rightLayout) {
        // Zero observable local fields, so no object change can request a rebind through this
        // binding.
        super((Object) bindingComponent, root_, 0);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }
}
