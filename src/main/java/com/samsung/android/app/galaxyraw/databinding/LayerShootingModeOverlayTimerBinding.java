/*
 * Gives typed access to the countdown timer overlay, which holds a Lottie pie animation, a custom
 * progress wheel, a guideline and an image switcher for the digits. The static inflate overloads
 * create the layout, and bind wraps views that already exist. The shorter overloads supply the
 * library's default component and fall through to the deprecated ones, which call the data binding
 * library with the timer layout id. The library then constructs the generated implementation, and
 * that implementation fills the four fields through this constructor.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.timer.TimerProgressWheel;

public abstract class LayerShootingModeOverlayTimerBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView progressPie;
    @NonNull
    public final TimerProgressWheel progressWheel;
    @NonNull
    public final Guideline progressWheelGuideLine;
    @NonNull
    public final ImageSwitcher timerNumber;

    /**
     * The views arrive already located by the generated subclass, and _localFieldCount passes
     * through to the base class, which sizes its table of observed fields from it.
     */
    protected LayerShootingModeOverlayTimerBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView progressPie, TimerProgressWheel progressWheel, Guideline progressWheelGuideLine, ImageSwitcher timerNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressPie = progressPie;
        this.progressWheel = progressWheel;
        this.progressWheelGuideLine = progressWheelGuideLine;
        this.timerNumber = timerNumber;
    }

    @NonNull
    public static LayerShootingModeOverlayTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayerShootingModeOverlayTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated views are added to root, and the result is the
        // generated implementation typed as this class.
        return ViewDataBinding.<LayerShootingModeOverlayTimerBinding>inflateInternal(inflater, R.layout.layer_shooting_mode_overlay_timer, root, attachToRoot, component);
    }

    @NonNull
    public static LayerShootingModeOverlayTimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayerShootingModeOverlayTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached because root is null and attachToRoot is false, so the caller must add
        // the returned root view to a parent itself.
        return ViewDataBinding.<LayerShootingModeOverlayTimerBinding>inflateInternal(inflater, R.layout.layer_shooting_mode_overlay_timer, null, false, component);
    }

    public static LayerShootingModeOverlayTimerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayerShootingModeOverlayTimerBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must come from the timer layout for the library to return a binding of this
        // type.
        return (LayerShootingModeOverlayTimerBinding)bind(component, view, R.layout.layer_shooting_mode_overlay_timer);
    }
}
