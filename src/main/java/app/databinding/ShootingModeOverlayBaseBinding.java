/*
 * Holds the views of the shooting mode overlay layout as final fields, set once by a subclass
 * constructor and never reassigned here. The subclass maps the views and passes them in. This
 * class only stores them and forwards the component and root to ViewDataBinding. Two fields are
 * child bindings for included layouts rather than views, so their updates go through those
 * bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.ShootingModeOverlayLayerView;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.floatingshutterbutton.FloatingShutterButtonView;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.timer.TimerView;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

/** Base binding of layer_shooting_mode_overlay: the views the overlay layer and its layout updaters reach. */
public abstract class ShootingModeOverlayBaseBinding extends ViewDataBinding {
    public final Button backButton;
    public final Barrier barrier;
    public final View barrierReferenceView;
    public final RotatableConstraintLayout firstReverseRotatableLayout;
    public final FloatingShutterButtonView floatingShutterButton;
    /**
     * Child binding of an included layout, not a view. Its views are reached through its own
     * fields, as with previewGuideline below.
     */
    public final GuidelinesBinding keyScreenGuideline;
    public final ShootingModeOverlayLayerView mainLayout;
    public final View overlayBackground;
    public final GuidelinePreviewBinding previewGuideline;
    public final View rotatingView;
    public final ImageView screenFlash;
    public final RelativeLayout screenFlashLayout;
    public final RotatableConstraintLayout secondReverseRotatableLayout;
    public final TimerView timer;
    public final LottieAnimationView voiceControl;
    public final View voiceControlLayout;
    public final Guideline voiceControlTopAnchor;

    /**
     * Only subclasses can call this. Arguments are assigned by name in the listed order, and
     * several share a type such as View or RotatableConstraintLayout, so swapping two of them
     * still compiles but stores the wrong view.
     */
    protected ShootingModeOverlayBaseBinding(DataBindingComponent bindingComponent, View root, Button backButton,
            Barrier barrier, View barrierReferenceView, RotatableConstraintLayout firstReverseRotatableLayout,
            FloatingShutterButtonView floatingShutterButton, GuidelinesBinding keyScreenGuideline,
            ShootingModeOverlayLayerView mainLayout, View overlayBackground, GuidelinePreviewBinding previewGuideline,
            View rotatingView, ImageView screenFlash, RelativeLayout screenFlashLayout,
            RotatableConstraintLayout secondReverseRotatableLayout, TimerView timer, LottieAnimationView voiceControl,
            View voiceControlLayout, Guideline voiceControlTopAnchor) {
        // The 2 is the local field count given to ViewDataBinding, which sets how many observable
        // slots a subclass can use as onFieldChange local ids.
        super(bindingComponent, root, 2);
        // Every argument after the root goes into the field of the same name, with no null checks.
        this.backButton = backButton;
        this.barrier = barrier;
        this.barrierReferenceView = barrierReferenceView;
        this.firstReverseRotatableLayout = firstReverseRotatableLayout;
        this.floatingShutterButton = floatingShutterButton;
        this.keyScreenGuideline = keyScreenGuideline;
        this.mainLayout = mainLayout;
        this.overlayBackground = overlayBackground;
        this.previewGuideline = previewGuideline;
        this.rotatingView = rotatingView;
        this.screenFlash = screenFlash;
        this.screenFlashLayout = screenFlashLayout;
        this.secondReverseRotatableLayout = secondReverseRotatableLayout;
        this.timer = timer;
        this.voiceControl = voiceControl;
        this.voiceControlLayout = voiceControlLayout;
        this.voiceControlTopAnchor = voiceControlTopAnchor;
    }
}
