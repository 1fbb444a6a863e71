/*
 * Turns a spring animation callback into one of six GestureListener animation steps, chosen by an
 * integer code fixed at construction. This lets one Consumer class serve translation, press scale
 * and release scale on each axis. accept casts its argument to SpringAnimation, so any other
 * object throws ClassCastException.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.floatingshutterbutton;

import androidx.dynamicanimation.animation.SpringAnimation;

import java.util.function.Consumer;

public final class GestureSpringAnimationConsumer implements Consumer {
    public final FloatingShutterButtonView.GestureListener listener;
    public final int type;

    public GestureSpringAnimationConsumer(FloatingShutterButtonView.GestureListener gestureListener, int i) {
        this.type = i;
        this.listener = gestureListener;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        FloatingShutterButtonView.GestureListener gestureListener = this.listener;
        SpringAnimation springAnimation = (SpringAnimation) obj;
        // Codes 0 to 4 map to translation X, translation Y, press scale X, press scale Y and
        // release scale X; every other value, negatives included, runs release scale Y.
        switch (i) {
            case 0:
                FloatingShutterButtonView.GestureListener.animateTranslationX(gestureListener, springAnimation);
                return;
            case 1:
                FloatingShutterButtonView.GestureListener.animateTranslationY(gestureListener, springAnimation);
                return;
            case 2:
                FloatingShutterButtonView.GestureListener.animatePressScaleX(gestureListener, springAnimation);
                return;
            case 3:
                FloatingShutterButtonView.GestureListener.animatePressScaleY(gestureListener, springAnimation);
                return;
            case 4:
                FloatingShutterButtonView.GestureListener.animateReleaseScaleX(gestureListener, springAnimation);
                return;
            default:
                FloatingShutterButtonView.GestureListener.animateReleaseScaleY(gestureListener, springAnimation);
                return;
        }
    }
}
