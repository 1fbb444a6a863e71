/*
 * Abstract binding that holds final references to six views of the
 * shooting_mode_pro_control_panel_main_item layout, with an inflate helper that uses the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.samsung.android.app.galaxyraw.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LottieButtonBaseBinding extends ViewDataBinding {
    /**
     * Given to ViewDataBinding as the number of observed local fields; 0 means none are observed.
     */
    public static final int DEFAULT_FLAGS;
    public final android.widget.FrameLayout rootFrame;
    public final android.widget.Button actionButton;
    public final com.samsung.android.app.galaxyraw.widget.StrokedTextView titleText;
    public final com.samsung.android.app.galaxyraw.widget.StrokedTextView subtitleText;
    public final com.samsung.android.app.galaxyraw.widget.StrokedTextView countText;
    public final com.airbnb.lottie.LottieAnimationView animationView;

    static {
        DEFAULT_FLAGS = 0;
    }

    public LottieButtonBaseBinding(DataBindingComponent bindingComponent, android.view.View view, android.widget.FrameLayout rootFrame, android.widget.Button actionButton, com.samsung.android.app.galaxyraw.widget.StrokedTextView titleText, com.samsung.android.app.galaxyraw.widget.StrokedTextView subtitleText, com.samsung.android.app.galaxyraw.widget.StrokedTextView countText, com.airbnb.lottie.LottieAnimationView animationView) {
        // The fields are assigned in parameter order after the parent constructor records the root
        // view and the component.
        super((Object) bindingComponent, view, DEFAULT_FLAGS);
        this.rootFrame = rootFrame;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.animationView = animationView;
    }

    /**
     * Inflates the layout under root, attaching it only when attachToRoot is true; the explicit
     * type argument fixes the return type of inflateInternal.
     */
    public static LottieButtonBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LottieButtonBaseBinding>inflateInternal(inflater, R.layout.shooting_mode_pro_control_panel_main_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
