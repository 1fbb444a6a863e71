// Stand-in for the vendor's AndroidX fork: SeslRoundedCorner, paints the chosen corners of a rect round in a colour.
package androidx.appcompat.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class SeslRoundedCorner {
    public static final int ROUNDED_CORNER_NONE = 0;
    public static final int ROUNDED_CORNER_TOP_LEFT = 1;
    public static final int ROUNDED_CORNER_TOP_RIGHT = 2;
    public static final int ROUNDED_CORNER_BOTTOM_LEFT = 4;
    public static final int ROUNDED_CORNER_BOTTOM_RIGHT = 8;
    public static final int ROUNDED_CORNER_ALL = 15;

    private final float mRadius;
    private final int[] mColors = {Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCorners = ROUNDED_CORNER_ALL;

    public SeslRoundedCorner(Context context) {
        mRadius = 26 * context.getResources().getDisplayMetrics().density;
    }

    public void setRoundedCorners(int corners) {
        mCorners = corners;
    }

    public int getRoundedCorners() {
        return mCorners;
    }

    public void setRoundedCornerColor(int corners, int color) {
        for (int i = 0; i < 4; i++) {
            if ((corners & (1 << i)) != 0) {
                mColors[i] = color;
            }
        }
    }

    public void drawRoundedCorner(Canvas canvas) {
        drawRoundedCorner(canvas.getClipBounds(), canvas);
    }

    public void drawRoundedCorner(Rect bounds, Canvas canvas) {
        float r = mRadius;
        float[][] corners = {
            {bounds.left, bounds.top}, {bounds.right - r, bounds.top},
            {bounds.left, bounds.bottom - r}, {bounds.right - r, bounds.bottom - r}};
        for (int i = 0; i < 4; i++) {
            if ((mCorners & (1 << i)) == 0) {
                continue;
            }
            float x = corners[i][0];
            float y = corners[i][1];
            Path path = new Path();
            path.addRect(x, y, x + r, y + r, Path.Direction.CW);
            Path arc = new Path();
            arc.addOval(new RectF((i & 1) == 0 ? x : x - r, (i & 2) == 0 ? y : y - r,
                    (i & 1) == 0 ? x + 2 * r : x + r, (i & 2) == 0 ? y + 2 * r : y + r), Path.Direction.CW);
            path.op(arc, Path.Op.DIFFERENCE);
            mPaint.setColor(mColors[i]);
            canvas.drawPath(path, mPaint);
        }
    }
}
