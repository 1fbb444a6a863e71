package interpolator;

import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.samsung.android.app.galaxyraw.util.interpolator.SineInOut33;
import com.samsung.android.app.galaxyraw.util.interpolator.SineInOut60;
import com.samsung.android.app.galaxyraw.util.interpolator.SineInOut80;

/**
 * A cubic Bezier easing curve from (0,0) to (1,1) with the two given control points, or one of the
 * app's sine in-out curves by preset: 1 is SineInOut33, 2 SineInOut80, 3 SineInOut60.
 */
public class CubicBezierInterpolator extends BaseInterpolator {
    private final Interpolator mCurve;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        mCurve = new PathInterpolator(x1, y1, x2, y2);
    }

    public CubicBezierInterpolator(int preset) {
        if (preset == 1) {
            mCurve = new SineInOut33();
        } else if (preset == 3) {
            mCurve = new SineInOut60();
        } else {
            mCurve = new SineInOut80();
        }
    }

    @Override
    public float getInterpolation(float input) {
        return mCurve.getInterpolation(input);
    }
}
