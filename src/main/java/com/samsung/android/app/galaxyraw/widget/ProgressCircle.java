/*
 * Lays out a ring of equal circular dots evenly around the view's center. The constructor reads
 * the dot count, size and foreground from XML attributes and creates every dot as a child at once.
 * onLayout() places each dot by rotating the top point of the ring around the center. fadeIn()
 * shows the ring and fades it in.
 */
package com.samsung.android.app.galaxyraw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.interpolator.SineInOut33;

import java.util.ArrayList;

public class ProgressCircle extends ViewGroup {
    /**
     * Field initializers run before the constructor body, so this drawable exists before the dots
     * are built; every dot is given this same instance.
     */
    public final Drawable dotDrawable = getResources().getDrawable(R.drawable.ripple_drawable_circle, null);
    public int dotSize;
    public Drawable dotForeground;

    public final ArrayList<ImageView> dots;
    public int dotCount;

    public ProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without attributes dotCount stays 0 and no dots are created; with attributes but no
        // count given, the default is a single dot.
        if (attrs != null) {
            final TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressCircle);
            dotCount = styledAttrs.getInt(R.styleable.ProgressCircle_dotCount,1);
            dotSize = (int) styledAttrs.getDimension(R.styleable.ProgressCircle_dotSize, 1);
            dotForeground = styledAttrs.getDrawable(R.styleable.ProgressCircle_dotForeground_s);
            styledAttrs.recycle();
        }
        dots = new ArrayList<>();
        for (int i = 0; i < dotCount; i++) {
            final ImageView dot = new ImageView(getContext());
            dot.setLayoutParams(new LayoutParams(dotSize, dotSize));
            dot.setImageDrawable(dotDrawable);
            // Clips each dot to its outline.
            dot.setClipToOutline(true);
            dots.add(dot);
            addView(dot);
        }
    }

    public final void fadeIn() {
        // Alpha is set to 0 before the view becomes visible, so it never flashes at full opacity
        // before the fade starts.
        setAlpha(0f);
        setVisibility(VISIBLE);
        for (ImageView view : dots) {
            view.setVisibility(VISIBLE);
            view.setImageDrawable(dotDrawable);
        }
        animate().alpha(1f).setDuration(300).setInterpolator(new SineInOut33());
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        final float centerX = getMeasuredWidth() / 2f;
        final float centerY = getMeasuredWidth() / 2f;
        final float pointAX = centerX;
        // Point A is the ring's top position: center minus the radius plus half a dot, so the top
        // dot's edge meets the view's top edge.
        final float pointAY = centerY - (getMeasuredWidth() / 2f) + (dotSize / 2f);

        // Dots are placed only when the bounds changed; otherwise they keep their earlier
        // positions.
        if (changed) {
            for (int i = 0; i < dotCount; i++) {
                // Integer math spreads the angles: 8 dots give 0, 45, 90 and so on up to 315
                // degrees; 7 dots give 0, 51, 102 and so on.
                final int angle = i * 360 / dotCount;
                final PointF pointB = rotatePoint(pointAX, pointAY, centerX, centerY, angle);
                // The dot's box is centered on the rotated point and spans dotSize in each
                // direction, then truncated to ints.
                final float x1 = pointB.x - dotSize / 2f;
                final float y1 = pointB.y - dotSize / 2f;
                final float x2 = x1 + dotSize;
                final float y2 = y1 + dotSize;
                final View dot = dots.get(i);
                dot.layout((int) x1, (int) y1, (int) x2, (int) y2);
            }
        }
    }

    /**
     * Matrix.setRotate turns about the pivot (cx, cy); positive degrees move clockwise on screen,
     * because the y axis points down.
     */
    private PointF rotatePoint(float x, float y, float cx, float cy, float degrees) {
        final Matrix matrix = new Matrix();
        matrix.setRotate(degrees, cx, cy);
        final float[] points = new float[] {x, y};
        matrix.mapPoints(points);
        return new PointF(points[0], points[1]);
    }

}
