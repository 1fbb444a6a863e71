/*
 * Paints opaque bands around a content area in one resource color. setOverlayRectPortrait sets the
 * top and bottom bands and setOverlayRectLandscape sets the left and right ones; each then
 * invalidates the view, so onDraw fills whichever bands are non-empty. The two setters touch
 * separate rect pairs, so bands written by one stay drawn until they are changed.
 */
package com.samsung.android.app.galaxyraw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.app.galaxyraw.R;

/**
 * Draws black background for each side.
 * left/top/right/bottom
 */
public class BlackAreaOverlayView extends View {
    public final Paint paint = new Paint();
    public final Rect topRect = new Rect();
    public final Rect leftRect = new Rect();
    public final Rect rightRect = new Rect();
    public final Rect bottomRect = new Rect();

    public BlackAreaOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getColor(R.color.preview_bottom_area_color));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // An empty rect, such as a band clamped to zero height, is skipped rather than drawn.
        if (!topRect.isEmpty()) {
            canvas.drawRect(topRect, paint);
        }
        if (!leftRect.isEmpty()) {
            canvas.drawRect(leftRect, paint);
        }

        if (!rightRect.isEmpty()) {
            canvas.drawRect(rightRect, paint);
        }

        if (!bottomRect.isEmpty()) {
            canvas.drawRect(bottomRect, paint);
        }
    }

    /** Portrait: the parts of the overlay rect above and below the area. */
    public void setOverlayRectPortrait(Rect overlayRect, Rect area) {
        // Example: an overlay of (0, 0, 1080, 2400) and an area with top 300 and bottom 2000 give
        // a top band of (0, 0, 1080, 300) and a bottom band of (0, 2000, 1080, 2400). When the
        // area reaches past the overlay, max and min clamp the band to zero height.
        topRect.set(overlayRect.left, overlayRect.top, overlayRect.right, Math.max(overlayRect.top, area.top));
        bottomRect.set(overlayRect.left, Math.min(overlayRect.bottom, area.bottom), overlayRect.right, overlayRect.bottom);
        invalidate();
    }

    /** Landscape: the parts of the overlay rect left and right of the area. */
    public void setOverlayRectLandscape(Rect overlayRect, Rect area) {
        // The same clamping applies horizontally: an area starting left of the overlay leaves
        // leftRect zero-wide, so it is empty and not drawn.
        leftRect.set(overlayRect.left, overlayRect.top, Math.max(overlayRect.left, area.left), overlayRect.bottom);
        rightRect.set(Math.min(overlayRect.right, area.right), overlayRect.top, overlayRect.right, overlayRect.bottom);
        invalidate();
    }
}
