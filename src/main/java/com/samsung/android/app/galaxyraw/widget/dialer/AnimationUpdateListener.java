package com.samsung.android.app.galaxyraw.widget.dialer;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

/**
 * Kind 0 fades a TickMark's alpha; any other kind animates elevation on an AppBarLayout.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;
    public final Object value;

    public AnimationUpdateListener(View view, Object obj, int kind) {
        this.kind = kind;
        this.view = view;
        this.value = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.kind;
        Object obj = this.value;
        View view = this.view;
        switch (i) {
            case 0:
                DialerTickView dialerTickView = (DialerTickView) view;
                // Throws NullPointerException here if the view is null, before any state changes.
                dialerTickView.getClass();
                int intValue = (Integer) valueAnimator.getAnimatedValue();
                ((TickMark) obj).targetAlpha = intValue;
                // Redraws so the new alpha shows on the next frame.
                dialerTickView.invalidate();
                return;
            default:
                AppBarLayout appBarLayout = (AppBarLayout) view;
                appBarLayout.getClass();
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                ((shape.ElevationShapeDrawable) obj).setElevation(floatValue);
                // The same elevation also goes to y when it is an ElevationShapeDrawable.
                Drawable drawable = appBarLayout.y;
                if (drawable instanceof shape.ElevationShapeDrawable) {
                    ((shape.ElevationShapeDrawable) drawable).setElevation(floatValue);
                }
                // Any element in u makes this throw, so u must be empty whenever this runs.
                Iterator it = appBarLayout.u.iterator();
                if (it.hasNext()) {
                    throw util.IteratorHelper.unexpectedElement(it);
                }
                return;
        }
    }
}
