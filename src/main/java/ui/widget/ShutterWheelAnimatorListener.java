/*
 * Animator listener that settles a ShutterProgressWheel on its target progress. On cancel it
 * stores the target as the next start value and applies it at once. On end it also stores the
 * target and, at 360 or more, sets the wheel's animation duration to 0 and notifies its end
 * listener.
 */
package ui.widget;

import android.animation.Animator;
import android.util.Log;

import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.widget.ShutterProgressWheel;

public final class ShutterWheelAnimatorListener implements Animator.AnimatorListener {
    public final ShutterProgressWheel wheel;
    public final float targetProgress;

    public ShutterWheelAnimatorListener(ShutterProgressWheel wheel, float targetProgress) {
        this.wheel = wheel;
        this.targetProgress = targetProgress;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        ShutterProgressWheel wheel = this.wheel;
        wheel.animationStartProgress = targetProgress;
        ShutterProgressWheel.applyShutterProgress(wheel, wheel.animationStartProgress);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        float f = this.targetProgress;
        Log.i("ShutterProgressWheel", "Shutter progress value on animation end: " + f);
        ShutterProgressWheel wheel = this.wheel;
        wheel.animationStartProgress = f;
        KeyScreenLayerManager.ShutterProgressWheelAnimationEndListener listener = wheel.animationEndListener;
        // A run ending at 180 only updates the start value; cancel never notifies.
        if (listener != null && f >= 360.0f) {
            wheel.animationDuration = 0;
            listener.onShutterProgressWheelAnimationEnd();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
