/*
 * Abstract binding for a button layout with an icon, a label and two constraint layouts; it
 * carries a presenter that subclasses set through setPresenter, and it observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.keyscreen.rearselfie.RearSelfieButtonContract;

public abstract class RearSelfieButtonBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final TextView label;
    public final ConstraintLayout rootLayout;
    /**
     * The constructor does not set it, so it stays null until a presenter is assigned.
     */
    public RearSelfieButtonContract.Presenter presenter;

    static {
        DEFAULT_VALUE = 0;
    }

    public RearSelfieButtonBaseBinding(DataBindingComponent bindingComponent, View root, ImageView icon, ConstraintLayout container, TextView label, ConstraintLayout rootLayout) {
        // Zero observed fields; the presenter is a plain field, not an observed one.
        super((Object) bindingComponent, root, 0);
        this.icon = icon;
        this.container = container;
        this.label = label;
        this.rootLayout = rootLayout;
    }

    public abstract void setPresenter(RearSelfieButtonContract.Presenter presenter);
}
