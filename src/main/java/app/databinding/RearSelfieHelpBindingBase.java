/*
 * Abstract binding for the rear selfie help layout. It holds final references to the Lottie
 * animation view, the cancel button, the content and root layouts and the title, plus a mutable
 * presenter field. Subclasses must provide setPresenter.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.layer.popup.rearselfiehelp.RearSelfieHelpContract;

public abstract class RearSelfieHelpBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final LottieAnimationView lottieView;
    public final Button cancelButton;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootLayout;
    /**
     * Stays null until setPresenter stores a presenter; click handling reads it at the moment of
     * the click.
     */
    public RearSelfieHelpContract.Presenter mPresenter;
    public final TextView title;

    public RearSelfieHelpBindingBase(final DataBindingComponent bindingComponent, final View root,
            final LottieAnimationView lottieView, final Button
            cancelButton,
            final ConstraintLayout contentLayout, final
            ConstraintLayout rootLayout,
            final TextView title) {
        // Zero local fields: no observable listeners are set up.
        super((Object) bindingComponent, root, 0);
        this.lottieView = lottieView;
        this.cancelButton = cancelButton;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.title = title;
    }

    /**
     * In RearSelfieHelpBinding this stores the presenter in mPresenter, sets a dirty bit and
     * requests a rebind.
     */
    public abstract void setPresenter(RearSelfieHelpContract.Presenter presenter);

    static {
        DEFAULT_VALUE = 0;
    }
}
