/*
 * Gives a view a press bounce: it shrinks to 90% scale, then an end action animates it back to
 * full size with its own duration and easing curve, both durations read from integer resources.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;
import android.view.View;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.interpolator.CustomPath;

public class ViewPropertyAnimatorHelper {
    static void restoreBounce(View target, Context context) {
        target.animate().withLayer().scaleX(1.0f).scaleY(1.0f).setDuration((long) context.getResources().getInteger(R.integer.config_quick_command_item_animation_bounce_reset_duration)).setInterpolator(new CustomPath(0.4f, 0.6f, 0.0f, 2.0f));
    }

    public static void startDefaultBounceAnimation(Context context, View target) {
        // Scale is reset first so a bounce started mid-animation always begins from full size.
        target.setScaleX(1.0f);
        target.setScaleY(1.0f);
        target.animate().withLayer().scaleX(0.9f).scaleY(0.9f).setDuration((long) context.getResources().getInteger(R.integer.config_quick_command_item_animation_duration)).setInterpolator(new CustomPath(0.2f, 0.2f, 0.0f, 1.2f)).withEndAction(() -> restoreBounce(target, context));
    }
}
