/*
 * Base binding for a panel layout that keeps six views as public final fields set by a subclass,
 * one of them a ViewStub reached through a ViewStubProxy. inflate builds the layout and returns
 * its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.R;

public abstract class PanelBinding extends ViewDataBinding {
    public static final int RESERVED;
    public final ImageView iconView;
    public final FrameLayout frameView;
    public final LottieAnimationView lottieView;
    public final FrameLayout frameContainer;
    public final TextView hintText;
    /**
     * The proxy stands in for a stub whose real views and binding exist only after it is inflated.
     */
    public final ViewStubProxy stubContainer;

    static {
        RESERVED = 0;
    }

    public PanelBinding(DataBindingComponent bindingComponent, View root_,
        ImageView iconView, FrameLayout frameView, LottieAnimationView lottieView, FrameLayout frameContainer,
        TextView hintText, ViewStubProxy stubContainer) {
        super((Object) bindingComponent, root_, 0);
        this.iconView = iconView;
        this.frameView = frameView;
        this.lottieView = lottieView;
        this.frameContainer = frameContainer;
        this.hintText = hintText;
        this.stubContainer = stubContainer;
    }

    public static PanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the ae_af layout and the default DataBindingComponent. When attachToRoot is false,
        // root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ae_af, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
