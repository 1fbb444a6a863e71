/*
 * Holds a frame, a button, four stroked text views and one animation view, each stored in a final
 * field that a subclass fills through the constructor. It declares no observable fields, so no
 * field change can mark it dirty. The static inflate helper returns a ready binding for its
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.samsung.android.app.galaxyraw.R;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.widget.StrokedTextView;

public abstract class LottieStrokedBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final FrameLayout frame;
    public final Button button;
    public final StrokedTextView text1;
    public final StrokedTextView text2;
    public final StrokedTextView text3;
    public final StrokedTextView text4;
    public final LottieAnimationView animation;

    static {
        DEFAULT_VALUE = 0;
    }

    public LottieStrokedBinding(DataBindingComponent dataBindingComponent,
                                   View view,
                                   FrameLayout frame,
                                   Button button,
                                   StrokedTextView text1,
                                   StrokedTextView text2,
                                   StrokedTextView text3,
                                   StrokedTextView text4,
                                   LottieAnimationView animation) {
        // A local field count of 0 means nothing here registers for field-change callbacks.
        super((Object) dataBindingComponent, view,  0);
        this.frame = frame;
        this.button = button;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.animation = animation;
    }

    public static LottieStrokedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses R.layout.shooting_mode_pro_pro_control_panel_main_item with the default component
        // and returns the binding the mapper creates for that layout; with attachToRoot false, the
        // caller must add the root view to a parent itself.
        return ViewDataBinding.<LottieStrokedBinding>inflateInternal(inflater, R.layout.shooting_mode_pro_pro_control_panel_main_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
