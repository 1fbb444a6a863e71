/*
 * Holds the views of the key_screen_center_button layout as public final fields and offers a
 * static inflate that builds the binding from that layout. The constructor only stores the
 * thirteen views. CenterButtonViewBindingImpl supplies them from a 13-slot mapping whose slot
 * order differs from the parameter order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.R;

/**
 * Binding of key_screen_center_button: the shutter button, its burst count and the pause/stop
 * controls shown while shooting.
 */
public abstract class CenterButtonViewBinding extends ViewDataBinding {
    public final TextView burstShotCountText;
    public final ImageView centerButtonImage;
    public final ConstraintLayout centerButtonLayout;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ImageView borderStrokeImage;
    public final LottieAnimationView pauseStopAnimationView;
    public final ImageButton pauseResumeButton;
    public final ImageView pauseResumeImage;
    public final ImageButton stopButton;
    public final ImageView stopImage;
    public final ConstraintLayout pauseStopLayout;
    public final LottieAnimationView apertureShutterView;

    /**
     * Several types repeat: four ImageViews, two ConstraintLayouts, two LottieAnimationViews, two
     * ImageButtons and two Guidelines. The compiler cannot catch swapped arguments among them. The
     * subclass's casts decide which slot lands in which field; for example, slot 4 becomes
     * burstShotCountText.
     */
    protected CenterButtonViewBinding(DataBindingComponent bindingComponent, View root,
            TextView burstShotCountText, ImageView centerButtonImage,
            ConstraintLayout centerButtonLayout, Guideline startGuideline, Guideline endGuideline,
            ImageView borderStrokeImage, LottieAnimationView pauseStopAnimationView,
            ImageButton pauseResumeButton, ImageView pauseResumeImage, ImageButton stopButton,
            ImageView stopImage, ConstraintLayout pauseStopLayout,
            LottieAnimationView apertureShutterView) {
        // Zero local fields are allocated because nothing in this binding is observed.
        super(bindingComponent, root, 0);
        this.burstShotCountText = burstShotCountText;
        this.centerButtonImage = centerButtonImage;
        this.centerButtonLayout = centerButtonLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.borderStrokeImage = borderStrokeImage;
        this.pauseStopAnimationView = pauseStopAnimationView;
        this.pauseResumeButton = pauseResumeButton;
        this.pauseResumeImage = pauseResumeImage;
        this.stopButton = stopButton;
        this.stopImage = stopImage;
        this.pauseStopLayout = pauseStopLayout;
        this.apertureShutterView = apertureShutterView;
    }

    /**
     * Inflates key_screen_center_button through inflateInternal using the default
     * DataBindingComponent. attachToRoot decides whether the new view is added to root, as it does
     * for LayoutInflater. The generic result is inferred from this method's return type.
     */
    public static CenterButtonViewBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.key_screen_center_button, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
