/*
 * Routes a spring animation to one of four FloatingShutterButtonView helpers, chosen by an integer
 * code fixed at construction: restore scale X, cancel, start, or restore scale Y. The argument
 * must be a SpringAnimation, or the cast throws.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.floatingshutterbutton;

import androidx.dynamicanimation.animation.SpringAnimation;

import java.util.function.Consumer;

public final class SpringAnimationConsumer implements Consumer {
    public final FloatingShutterButtonView view;
    public final int type;

    public SpringAnimationConsumer(FloatingShutterButtonView floatingShutterButtonView, int i) {
        this.type = i;
        this.view = floatingShutterButtonView;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        FloatingShutterButtonView floatingShutterButtonView = this.view;
        SpringAnimation springAnimation = (SpringAnimation) obj;
        // Any code other than 0, 1 or 2 falls through to restoring scale Y.
        switch (i) {
            case 0:
                FloatingShutterButtonView.restoreScaleX(floatingShutterButtonView, springAnimation);
                return;
            case 1:
                FloatingShutterButtonView.cancelSpringAnimation(floatingShutterButtonView, springAnimation);
                return;
            case 2:
                FloatingShutterButtonView.startSpringAnimation(floatingShutterButtonView, springAnimation);
                return;
            default:
                FloatingShutterButtonView.restoreScaleY(floatingShutterButtonView, springAnimation);
                return;
        }
    }
}
