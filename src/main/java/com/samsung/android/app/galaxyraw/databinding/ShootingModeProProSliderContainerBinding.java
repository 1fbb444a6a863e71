/*
 * Declares typed handles for the views of the pro-mode slider panel layout, along with the static
 * entry points that create them. A caller can inflate the layout or wrap a view already inflated
 * from it. Each path ends in ViewDataBinding with the shooting_mode_pro_pro_slider_container
 * resource, and the overloads without a component argument supply DataBindingUtil's default
 * component. The constructor only stores the views it is handed, so the concrete subclass's
 * argument order alone decides which view lands in which field.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalScrollView;

/**
 * Every field is final and set once in the constructor, so a field keeps pointing at the same view
 * for the life of the binding.
 */
public abstract class ShootingModeProProSliderContainerBinding extends ViewDataBinding {
    public final LinearLayout activeTextAreaGroup;

    public final TextView activeText;

    public final View activeTickMark;

    public final Button apertureButton;

    public final ProHorizontalScrollView exposureSlider;

    public final ProHorizontalScrollView isoSlider;

    public final Button autoButton;

    public final ProHorizontalScrollView manualFocusSlider;

    public final Button multiAfButton;

    public final ProHorizontalScrollView shutterSpeedSlider;

    public final ImageView whiteBalanceIcon;

    public final ProHorizontalScrollView kelvinSlider;

    public final ProHorizontalScrollView apertureSlider;

    public final View activeTextSpace;
    
    /**
     * The parameters are positional, and six of them share the ProHorizontalScrollView type while
     * three are Button. A caller that swaps two of these still compiles but wires the wrong slider
     * or button to a field.
     */
    protected ShootingModeProProSliderContainerBinding(Object _bindingComponent, View _root,
														int _localFieldCount,
														LinearLayout activeTextAreaGroup,
														TextView activeText,
														View activeTickMark,
														Button apertureButton,
														ProHorizontalScrollView exposureSlider,
														ProHorizontalScrollView isoSlider,
														Button autoButton,
														ProHorizontalScrollView manualFocusSlider,
														Button multiAfButton,
														ProHorizontalScrollView shutterSpeedSlider,
														ImageView whiteBalanceIcon,
														ProHorizontalScrollView kelvinSlider,
														ProHorizontalScrollView apertureSlider,
														View activeTextSpace) {
        // _localFieldCount is the number of observable fields the binding watches; the concrete
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.activeTextAreaGroup = activeTextAreaGroup;
        this.activeText = activeText;
        this.activeTickMark = activeTickMark;
        this.apertureButton = apertureButton;
        this.exposureSlider = exposureSlider;
        this.isoSlider = isoSlider;
        this.autoButton = autoButton;
        this.manualFocusSlider = manualFocusSlider;
        this.multiAfButton = multiAfButton;
        this.shutterSpeedSlider = shutterSpeedSlider;
        this.whiteBalanceIcon = whiteBalanceIcon;
        this.kelvinSlider = kelvinSlider;
        this.apertureSlider = apertureSlider;
        this.activeTextSpace = activeTextSpace;
    }

    public static ShootingModeProProSliderContainerBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // root supplies the parent's layout parameters, and when attachToRoot is true it also
        // becomes the parent of the inflated layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShootingModeProProSliderContainerBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // inflateInternal returns a plain ViewDataBinding, so the cast throws ClassCastException
        // if this layout resource yields a different binding class.
        return (ShootingModeProProSliderContainerBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.shooting_mode_pro_pro_slider_container, root, attachToRoot, component);
    }

    public static ShootingModeProProSliderContainerBinding inflate(LayoutInflater inflater) {
        // There is no parent here, so the layout comes back detached and without parent layout
        // parameters; the caller must add it to a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShootingModeProProSliderContainerBinding inflate(LayoutInflater inflater, Object component) {
        // A null root with attachToRoot false is the same detached inflation the no-component
        // overload relies on.
        return (ShootingModeProProSliderContainerBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.shooting_mode_pro_pro_slider_container, null, false, component);
    }

    public static ShootingModeProProSliderContainerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShootingModeProProSliderContainerBinding bind(View view, Object component) {
        // Calls ViewDataBinding's static bind, which builds the binding around a view already
        // inflated from this layout instead of inflating a new one.
        return (ShootingModeProProSliderContainerBinding) bind(component, view,
                R.layout.shooting_mode_pro_pro_slider_container);
    }

}
