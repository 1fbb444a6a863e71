/*
 * Declares a binding over three ProHorizontalValueScrollView sliders in a ConstraintLayout, stored
 * as final fields. inflate builds the floating_slider_container_layout layout and returns the
 * subclass bound to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalValueScrollView;

public abstract class ProValueScrollBinding extends ViewDataBinding {
    public ProValueScrollBinding(DataBindingComponent dataBindingComponent, View view, ProHorizontalValueScrollView scrollViewFirst, ProHorizontalValueScrollView scrollViewSecond, ConstraintLayout constraintLayout, ProHorizontalValueScrollView scrollViewThird) {
        // Passes 0 as the observable field count, so no model object is tracked.
        super((Object) dataBindingComponent, view,0);
        this.scrollViewFirst = scrollViewFirst;
        this.scrollViewSecond = scrollViewSecond;
        // rootLayout comes from the third constructor argument, which sits between the second and
        // third sliders.
        this.rootLayout = constraintLayout;
        this.scrollViewThird = scrollViewThird;
    }


    public final ProHorizontalValueScrollView scrollViewFirst;
    public final ProHorizontalValueScrollView scrollViewSecond;
    public final ConstraintLayout rootLayout;
    public final ProHorizontalValueScrollView scrollViewThird;

    public static final int bindingIndex = 0;

    public static ProValueScrollBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The explicit type argument fixes the result as ProValueScrollBinding. The component is
        // the default one from DataBindingUtil.
        return ViewDataBinding.<ProValueScrollBinding>inflateInternal(inflater, R.layout.floating_slider_container_layout,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
