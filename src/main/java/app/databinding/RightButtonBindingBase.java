/*
 * Abstract binding for the right button layout. It holds final references to the icon, the frame
 * container and the image button, plus a presenter field that subclasses set through setPresenter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonContract;

public abstract class RightButtonBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ImageView icon;
    public final FrameLayout container;
    public final ImageButton button;
    /**
     * Null until setPresenter is called; clicks read it when they happen.
     */
    public RightButtonContract.Presenter mPresenter;

    public RightButtonBindingBase(final DataBindingComponent bindingComponent, final View root,
            final ImageView icon, final FrameLayout container,
            final ImageButton button) {
        // Zero local fields, so no observable listeners are allocated.
        super((Object) bindingComponent, root, 0);
        this.icon = icon;
        this.container = container;
        this.button = button;
    }

    /**
     * In RightButtonBinding this stores the presenter in mPresenter, sets bit 0x1 and requests a
     * rebind.
     */
    public abstract void setPresenter(RightButtonContract.Presenter presenter);

    static {
        DEFAULT_VALUE = 0;
    }
}
