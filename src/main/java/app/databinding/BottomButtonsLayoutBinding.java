/*
 * Exposes the key screen's bottom button views as public final fields: three button views, two
 * anchor guidelines, and the shutter progress views. BottomButtonsLayoutBindingImpl maps the
 * inflated layout into ten slots and passes each one to the protected constructor, which only
 * stores them. The base is given zero local fields, so nothing here is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton.LeftButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonView;
import com.samsung.android.app.galaxyraw.widget.ShutterProgressWheel;

/**
 * Binding of the key screen's bottom buttons (left, shutter, right) with the shutter progress
 * views and the two anchors the side buttons are chained to.
 */
public abstract class BottomButtonsLayoutBinding extends ViewDataBinding {
    public final CenterButtonView centerButton;
    public final Guideline centerHorizontalAnchor;
    public final Guideline centerVerticalAnchor;
    public final LeftButtonView leftButton;
    public final RelativeLayout progressCircleBackground;
    /**
     * This is a proxy, not a view. The progress circle layout sits behind a stub, so the proxy
     * holds no inflated binding until the stub inflates, and callers must allow for that.
     */
    public final ViewStubProxy progressCircleStub;
    public final TextView progressCountView;
    public final RightButtonView rightButton;
    public final ShutterProgressWheel shutterProgressWheel;
    public final LottieAnimationView shutterSpinningWheel;

    /**
     * Argument order is not layout slot order. BottomButtonsLayoutBindingImpl reorders the slots,
     * for example slot 3 goes to centerButton and slot 9 to progressCountView, so adding a view
     * means updating both lists.
     */
    protected BottomButtonsLayoutBinding(DataBindingComponent bindingComponent, View root, CenterButtonView centerButton,
            Guideline centerHorizontalAnchor, Guideline centerVerticalAnchor, LeftButtonView leftButton,
            RelativeLayout progressCircleBackground, ViewStubProxy progressCircleStub, TextView progressCountView,
            RightButtonView rightButton, ShutterProgressWheel shutterProgressWheel, LottieAnimationView shutterSpinningWheel) {
        // Zero local fields are allocated, since the binding has no observed fields.
        super(bindingComponent, root, 0);
        this.centerButton = centerButton;
        this.centerHorizontalAnchor = centerHorizontalAnchor;
        this.centerVerticalAnchor = centerVerticalAnchor;
        this.leftButton = leftButton;
        this.progressCircleBackground = progressCircleBackground;
        this.progressCircleStub = progressCircleStub;
        this.progressCountView = progressCountView;
        this.rightButton = rightButton;
        this.shutterProgressWheel = shutterProgressWheel;
        this.shutterSpinningWheel = shutterSpinningWheel;
    }
}
