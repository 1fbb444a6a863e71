/*
 * Holds typed references to the five views of the touch_ae_af layout (two ImageView circles, an
 * ImageView lock button, a SeekBar and a TextView) and provides static factories that inflate that
 * layout or wrap a view inflated from it. Every factory ends in ViewDataBinding with that
 * resource, and the component-less ones supply DataBindingUtil's default component.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

public abstract class TouchAeAfBinding extends ViewDataBinding {
    public final ImageView afAeBasicCircle;

    public final ImageView afAeCircle;

    public final ImageView afAeLockBtn;

    public final SeekBar evSlider;

    public final TextView touchAeAfText;
    
    /**
     * Three parameters are ImageView, so a swap among them compiles but attaches the wrong view to
     * a field.
     */
    protected TouchAeAfBinding(Object _bindingComponent, View _root, int _localFieldCount,
														ImageView afAeBasicCircle,
														ImageView afAeCircle,
														ImageView afAeLockBtn,
														SeekBar evSlider,
														TextView touchAeAfText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.afAeBasicCircle = afAeBasicCircle;
        this.afAeCircle = afAeCircle;
        this.afAeLockBtn = afAeLockBtn;
        this.evSlider = evSlider;
        this.touchAeAfText = touchAeAfText;
    }

    public static TouchAeAfBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TouchAeAfBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        // The cast throws ClassCastException if this resource yields a binding of another class.
        return (TouchAeAfBinding) ViewDataBinding.inflateInternal(inflater, R.layout.touch_ae_af, root, attachToRoot,
                component);
    }

    public static TouchAeAfBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TouchAeAfBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attachToRoot false, the view comes back detached and without
        // parent layout parameters.
        return (TouchAeAfBinding) ViewDataBinding.inflateInternal(inflater, R.layout.touch_ae_af, null, false,
                component);
    }

    public static TouchAeAfBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TouchAeAfBinding bind(View view, Object component) {
        // Wraps a view already inflated from touch_ae_af instead of inflating anew.
        return (TouchAeAfBinding) bind(component, view, R.layout.touch_ae_af);
    }

}
