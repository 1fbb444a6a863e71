/*
 * Declares the base binding for the empty key screen as sixteen public final view references, each
 * set once in the protected constructor, with no observable fields registered. The subclass in
 * this package fills every parameter from a sixteen-slot array, mapped partly by tag and partly by
 * id, and casts each slot to the type expected here. Because of this, the parameter order below
 * must match those casts. Swapping two parameters of the same type, such as two of the four
 * guidelines, still compiles but wires the wrong view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton.LeftButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist.EmptyShootingModeListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.EmptyZoomView;
import com.samsung.android.app.galaxyraw.widget.ProgressCircle;
import com.samsung.android.app.galaxyraw.widget.ShutterProgressWheel;

/**
 * Base binding for the empty key screen, as EmptyKeyScreenBindingImpl builds it and EmptyKeyScreenView reads it.
 */
public abstract class EmptyKeyScreenBinding extends ViewDataBinding {
    /**
     * Readers use these fields directly. They are assigned only in the constructor and cannot be
     * reassigned afterwards.
     */
    public final ConstraintLayout rootLayout;
    /**
     * The four Guideline fields share one type, so the compiler cannot catch a mix-up. In the
     * subclass, the end guideline comes from slot 0, top from 1, bottom from 2 and start from 3,
     * which is not declaration order.
     */
    public final Guideline bottomGuideline;
    public final CenterButtonView centerButton;
    public final LeftButtonView leftButton;
    public final ProgressCircle progressCircle;
    public final RelativeLayout progressCircleBackground;
    public final Guideline endGuideline;
    public final RightButtonView rightButton;
    public final ImageView previewImage;
    public final EmptyShootingModeListView shootingModeShortcut;
    public final FrameLayout shootingModeListLayout;
    public final Guideline startGuideline;
    public final ShutterProgressWheel shutterProgressWheel;
    public final LottieAnimationView shutterSpinningWheelAnimationView;
    public final Guideline topGuideline;
    public final EmptyZoomView zoomManager;

    protected EmptyKeyScreenBinding(DataBindingComponent _bindingComponent, View _root, ConstraintLayout _rootLayout, Guideline _bottomGuideline, CenterButtonView _centerButton, LeftButtonView _leftButton, ProgressCircle _progressCircle, RelativeLayout _progressCircleBackground, Guideline _endGuideline, RightButtonView _rightButton, ImageView _previewImage, EmptyShootingModeListView _shootingModeShortcut, FrameLayout _shootingModeListLayout, Guideline _startGuideline, ShutterProgressWheel _shutterProgressWheel, LottieAnimationView _shutterSpinningWheelAnimationView, Guideline _topGuideline, EmptyZoomView _zoomManager) {
        // The 0 is the local field count. No observable is tracked, so the subclass's
        // onFieldChange always returns false.
        super((Object) _bindingComponent, _root, 0);
        this.rootLayout = _rootLayout;
        this.bottomGuideline = _bottomGuideline;
        this.centerButton = _centerButton;
        this.leftButton = _leftButton;
        this.progressCircle = _progressCircle;
        this.progressCircleBackground = _progressCircleBackground;
        this.endGuideline = _endGuideline;
        this.rightButton = _rightButton;
        this.previewImage = _previewImage;
        this.shootingModeShortcut = _shootingModeShortcut;
        this.shootingModeListLayout = _shootingModeListLayout;
        this.startGuideline = _startGuideline;
        this.shutterProgressWheel = _shutterProgressWheel;
        this.shutterSpinningWheelAnimationView = _shutterSpinningWheelAnimationView;
        this.topGuideline = _topGuideline;
        this.zoomManager = _zoomManager;
    }
}
