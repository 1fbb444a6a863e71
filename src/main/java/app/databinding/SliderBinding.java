/*
 * Base binding for the volume_slider_container layout. It holds the value text, a divider and a
 * left and a right slider, all set once by the constructor. inflate creates the concrete binding
 * for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.samsung.android.app.galaxyraw.R;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.VerticalBarSliderView;
import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

public abstract class SliderBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final StrokedTextView strokedValue;
    public final View sliderDivider;
    public final VerticalBarSliderView leftSlider;
    public final VerticalBarSliderView rightSlider;

    static {
        // Assigned 0 once in the static block, as the field is static and final.
        DEFAULT_VALUE = 0;
    }

    public SliderBinding(DataBindingComponent bindingComponent, View root, StrokedTextView strokedValue, View sliderDivider, VerticalBarSliderView leftSlider, VerticalBarSliderView rightSlider) {
        // The 0 gives the base no local field slots, so this binding observes nothing.
        super((Object) bindingComponent, root, 0);
        this.strokedValue = strokedValue;
        this.sliderDivider = sliderDivider;
        this.leftSlider = leftSlider;
        this.rightSlider = rightSlider;
    }

    public static SliderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SliderBinding>inflateInternal(inflater, R.layout.volume_slider_container, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
