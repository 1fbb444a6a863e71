/*
 * Classifies preview touch gestures and remaps touch coordinates to the device's rotation.
 * convertValueByOrientation rotates a vector by the orientation that Util reports.
 * getFlingDirection and getScrollDirection turn a movement into one of the direction codes listed
 * above getFlingDirection, returning -1 when the movement is too diagonal or no axis dominates. No
 * state is kept, so each call stands alone.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import com.samsung.android.app.galaxyraw.util.factory.PointFFactory;

public class PreviewGestureUtil {
    private static final String TAG = "PreviewGestureUtil";

    private static final float GESTURE_THRESHOLD_ANGLE = 5.0f;
    /**
     * Angles are measured in degrees from the horizontal axis and run from 0 to 90. A horizontal
     * fling or scroll counts only up to 40, and a vertical fling only from 50, so moves between 40
     * and 50 degrees yield no direction.
     */
    private static final float MAX_DIRECTION_LEFT_RIGHT_ANGLE = 40.0f;
    private static final float MIN_DIRECTION_UP_DOWN_ANGLE = 50.0f;

    private PreviewGestureUtil() {
    }

    /**
     * When toApplicationCoordinate is false, or the orientation is 270 or any unlisted value, the
     * point comes back unchanged. Otherwise it is rotated: at 90 the input (3, 4) becomes (4, -3).
     */
    public static PointF convertValueByOrientation(Context context, float originX, float originY, boolean toApplicationCoordinate) {
        PointF converted;

        if (toApplicationCoordinate) {
            switch (Util.getDeviceOrientation(context)) {
                case 90:
                    converted = PointFFactory.create(originY, -originX);
                    break;
                case 180:
                    converted = PointFFactory.create(-originX, -originY);
                    break;
                case -90:
                    converted = PointFFactory.create(-originY, originX);
                    break;
                case 270:
                default:
                    converted = PointFFactory.create(originX, originY);
                    break;
            }
        } else {
            converted = PointFFactory.create(originX, originY);
        }
        return converted;
    }

    // Direction values: -1 none, 1 down, 2 up, 3 right, 4 left
    public static int getFlingDirection(float angleX, float angleY, float velocityX, float velocityY) {
        // Absolute components keep the angle between 0 and 90 whatever the signs are. For example
        // (10, 10) gives 45 degrees, which fails both the horizontal and the vertical test.
        float gestureAngle = (float) Math.toDegrees(Math.atan2(Math.abs(angleY), Math.abs((angleX))));
        int direction = -1;

        // The velocities choose the axis and the sign, while the separate angle arguments can only
        // veto the result. Equal speeds on both axes fall through with -1.
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            if (gestureAngle > MAX_DIRECTION_LEFT_RIGHT_ANGLE) {
                Log.w(TAG, "getFlingDirection : left or right is ignored, angle = " + gestureAngle);
            } else if (velocityX > 0) {
                direction = 3;
            } else {
                direction = 4;
            }
        } else if (Math.abs(velocityX) < Math.abs(velocityY)) {
            if (gestureAngle < MIN_DIRECTION_UP_DOWN_ANGLE) {
                Log.w(TAG, "getFlingDirection : up or down is ignored, angle = " + gestureAngle);
            } else if (velocityY < 0) {
                direction = 2;
            } else {
                direction = 1;
            }
        }
        return direction;
    }

    public static int getScrollDirection(float distanceX, float distanceY) {
        int direction = -1;

        // Only horizontal scrolls are classified, so when |distanceY| is at least |distanceX| the
        // result is -1. A positive distanceX maps to 3 and a negative one to 4.
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            float gestureAngle = (float) Math.toDegrees(Math.atan2(Math.abs(distanceY), Math.abs((distanceX))));
            if (gestureAngle > MAX_DIRECTION_LEFT_RIGHT_ANGLE) {
                Log.w(TAG, "getScrollDirection : left or right is ignored, angle = " + gestureAngle);
            }else if (distanceX > 0) {
                direction = 3;
            } else {
                direction = 4;
            }
        }
        return direction;
    }
}
