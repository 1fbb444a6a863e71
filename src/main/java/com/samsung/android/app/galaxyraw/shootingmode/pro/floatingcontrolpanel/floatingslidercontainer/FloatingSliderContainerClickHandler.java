/*
 * Dispatches on kind: 0 forwards origin, limit and animate together with a slider event listener
 * to FloatingSliderContainerView.notifyAutoTextChanged, while any other kind treats the parameter
 * as a TickMark of a DialerTickView and sets its alpha and target alpha. In the tick case origin
 * and limit act as the edges of the visible range, and animate chooses between an animated and an
 * immediate fade of ticks under the highlight.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingslidercontainer;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.IFloatingControlPanel;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.widget.dialer.AnimationUpdateListener;
import com.samsung.android.app.galaxyraw.widget.dialer.DialerTickView;
import com.samsung.android.app.galaxyraw.widget.dialer.TickMark;

import java.util.function.Consumer;

/**
 * Consumer that runs one of two actions chosen by kind: forwarding slider values to a slider event listener,
 * or updating the alpha values of a dialer tick mark.
 */
public final class FloatingSliderContainerClickHandler implements Consumer {

    public final View target;

    public final int origin;
    public final int limit;
    public final int kind;

    public final boolean animate;


    public FloatingSliderContainerClickHandler(View target, int origin, int limit, int kind, boolean animate) {
        this.kind = kind;
        this.target = target;
        this.origin = origin;
        this.limit = limit;
        this.animate = animate;
    }

    @Override
    public final void accept(Object param) {
        switch (kind) {
            case 0: {
                FloatingSliderContainerView.notifyAutoTextChanged((FloatingSliderContainerView) target, origin, limit,
                        animate, (IFloatingControlPanel.FloatingControlSliderEventListener) param);
            }
            break;
            default: {
                TickMark tick = (TickMark) param;
                DialerTickView view = (DialerTickView) target;
                // The position is the tick's offset from the current scroll plus origin; the alpha
                // uses its distance to the nearer edge, so a tick at least mFadeDistance inside
                // gets 255 and one beyond an edge is clamped to 0, and the result is also written
                // to tick.alpha.
                int position = tick.position + origin - view.scrollPosition;
                // Fade the tick towards the edges of the visible range
                int alpha = tick.alpha = Util.clamp(Math.round((position >= origin ? limit - position : position)
                        / view.mFadeDistance * 255.0F), 0, 255);
                if (view.mHighlightEnabled) {
                    int highlightCount = view.mTickConfig.highlightCount;
                    int spacing = view.tickSpacing;
                    // Example: highlightCount 3 and tickSpacing 20 give a range of 3 * 20 - 10 =
                    // 50 either side of the scroll position; ticks inside it are faded out under
                    // the highlight.
                    float highlightRange = highlightCount * spacing - spacing / 2.0F;
                    int currentPosition = view.scrollPosition;
                    float distance = Math.abs(tick.position - currentPosition);
                    if (highlightRange > 0.0F && distance <= highlightRange) {
                        if (animate) {
                            // The start alpha grows with distance from the center through
                            // INTERPOLATOR, and the duration scales with it, so a start of 255
                            // lasts 400 ms and a start of 0 lasts 0 ms; here the animator is only
                            // added to view.animator, not started.
                            int startAlpha = Util.clamp(Math.round((1.0F
                                    - DialerTickView.INTERPOLATOR.getInterpolation(1.0F - distance / highlightRange)) * 255.0F), 0, 255);
                            ValueAnimator animator = ValueAnimator.ofInt(startAlpha, 0)
                                    .setDuration((int) (startAlpha / 255.0F * 400.0F));
                            animator.setInterpolator(new AccelerateDecelerateInterpolator());
                            animator.addUpdateListener(new AnimationUpdateListener(view, tick, 0));
                            view.animator.playTogether(animator);
                            tick.targetAlpha = startAlpha;
                        } else {
                            tick.targetAlpha = 0;
                        }
                    } else {
                        tick.targetAlpha = alpha;
                    }
                } else {
                    // With highlighting disabled, every tick gets a target alpha of 0 regardless
                    // of the fade computed above.
                    tick.targetAlpha = 0;
                }
            }
            break;
        }
    }
}
