// Stand-in for the vendor's AndroidX fork: SeslAnimationUtils, its sine in-out interpolation curve.
package androidx.appcompat.animation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class SeslAnimationUtils {
    public static final Interpolator SINE_IN_OUT_80 = new PathInterpolator(0.33f, 0f, 0.2f, 1f);
    public static final Interpolator SINE_IN_OUT_90 = new PathInterpolator(0.33f, 0f, 0.1f, 1f);
}
