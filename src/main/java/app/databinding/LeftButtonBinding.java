/*
 * Abstract binding base for a pair of left and right buttons with icons, containers and a label,
 * plus two variables, presenter and quickViewEnabled. Both setters are abstract, so a subclass
 * must store the value, mark its dirty state and request a rebind; the fields stay null until a
 * setter runs.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton.LeftButtonContract;

public abstract class LeftButtonBinding extends ViewDataBinding {
    public static final int ZERO;
    public final ImageButton leftButton;
    public final FrameLayout leftContainer;
    public final ImageView leftIcon;
    public final TextView labelText;
    public final ImageButton rightButton;
    public final FrameLayout rightContainer;
    public final ImageView rightIcon;
    /**
     * Written by the subclass setter; a direct assignment skips the dirty flag and rebind request
     * that the setter adds.
     */
    public LeftButtonContract.Presenter presenter;
    public Boolean quickViewEnabled;

    static {
        ZERO = 0;
    }

    public abstract void setPresenter(LeftButtonContract.Presenter leftButtonContractPresenter);

    public abstract void setQuickViewEnabled(Boolean bool);

    /**
     * Seven views in a fixed positional order that subclasses must match when casting mapped
     * views.
     */
    public LeftButtonBinding(DataBindingComponent _bindingComponent, View _root, ImageButton _leftButton, ImageView _leftIcon, FrameLayout _leftContainer, ImageButton _rightButton, FrameLayout _rightContainer, TextView _labelText, ImageView _rightIcon) {
        super((Object) _bindingComponent, _root, 0);
        this.leftButton = _leftButton;
        this.leftIcon = _leftIcon;
        this.leftContainer = _leftContainer;
        this.rightButton = _rightButton;
        this.rightContainer = _rightContainer;
        this.labelText = _labelText;
        this.rightIcon = _rightIcon;
    }
}
