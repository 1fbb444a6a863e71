/*
 * Typed access to the eleven ID'd views of the layer_shooting_mode_overlay layout, among them the
 * back button, timer, screen-flash group, floating shutter button, Lottie voice-control animation
 * and display-cutout view, plus three guidelines. Instances come from the static inflate
 * overloads, which inflate the layout, or from the bind overloads, which attach to a tree that is
 * already inflated. Both pass this layout's resource id to the ViewDataBinding helpers, and the
 * concrete subclass they return fills the fields through the protected constructor.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.displaycutout.DisplayCutoutView;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.floatingshutterbutton.FloatingShutterButtonView;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.timer.TimerView;

public abstract class LayerShootingModeOverlayBinding extends ViewDataBinding {
    /**
     * Each field is final and set once, so for the binding's whole life it refers to the view
     * found when the binding was created.
     */
    @NonNull
    public final Button backButton;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final DisplayCutoutView displayCutout;

    @NonNull
    public final FloatingShutterButtonView floatingShutterButtonGroup;

    @NonNull
    public final Guideline quickSettingGuideline;

    @NonNull
    public final RelativeLayout screenFlash;

    @NonNull
    public final ImageView screenFlashIcon;

    @NonNull
    public final TimerView timer;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final LottieAnimationView voiceControl;

    @NonNull
    public final View whiteOverlay;

    /**
     * Parameters come in alphabetical order of the field names, while the subclass picks each one
     * from its bindings array by slot, so the two orders differ.
     */
    protected LayerShootingModeOverlayBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button backButton, Guideline bottomGuideline,
            DisplayCutoutView displayCutout, FloatingShutterButtonView floatingShutterButtonGroup,
            Guideline quickSettingGuideline, RelativeLayout screenFlash, ImageView screenFlashIcon,
            TimerView timer, Guideline topGuideline, LottieAnimationView voiceControl,
            View whiteOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.bottomGuideline = bottomGuideline;
        this.displayCutout = displayCutout;
        this.floatingShutterButtonGroup = floatingShutterButtonGroup;
        this.quickSettingGuideline = quickSettingGuideline;
        this.screenFlash = screenFlash;
        this.screenFlashIcon = screenFlashIcon;
        this.timer = timer;
        this.topGuideline = topGuideline;
        this.voiceControl = voiceControl;
        this.whiteOverlay = whiteOverlay;
    }

    @NonNull
    public static LayerShootingModeOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the default component from DataBindingUtil at call time.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayerShootingModeOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root; otherwise root, if given,
        // only supplies layout parameters.
        return ViewDataBinding.<LayerShootingModeOverlayBinding>inflateInternal(inflater, R.layout.layer_shooting_mode_overlay, root, attachToRoot, component);
    }

    @NonNull
    public static LayerShootingModeOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayerShootingModeOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the tree is returned detached.
        return ViewDataBinding.<LayerShootingModeOverlayBinding>inflateInternal(inflater, R.layout.layer_shooting_mode_overlay, null, false, component);
    }

    public static LayerShootingModeOverlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayerShootingModeOverlayBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The lookup is keyed by layer_shooting_mode_overlay's resource id, so view must come from
        // that layout.
        return (LayerShootingModeOverlayBinding)bind(component, view, R.layout.layer_shooting_mode_overlay);
    }
}
