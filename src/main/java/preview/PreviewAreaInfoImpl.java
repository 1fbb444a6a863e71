/*
 * Answers whether rects or views lie inside a preview rect; each containsInArea overload fills in
 * zero or equal offsets and ends in the four-offset rect form, and the view forms first turn the
 * view into a rect.
 */
package preview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;

/** The preview layout rect as a PreviewAreaInfo: a rect or view is in the area when, widened by its offsets, it lies inside it. */
public class PreviewAreaInfoImpl implements PreviewAreaInfo {
    private final Rect mPreviewRect;

    public PreviewAreaInfoImpl(Context context, Rect previewRect, boolean isRotatable) {
        // The rect is copied, so later changes to the caller's rect do not move the area.
        mPreviewRect = new Rect(previewRect);
    }

    @Override
    public Rect getArea(boolean calculateZoomMargin) {
        return new Rect(mPreviewRect);
    }

    @Override
    public boolean containsInArea(Rect rectArea) {
        return containsInArea(rectArea, 0, 0, 0, 0);
    }

    @Override
    public boolean containsInArea(Rect rectArea, int offset) {
        return containsInArea(rectArea, offset, offset, offset, offset);
    }

    @Override
    public boolean containsInArea(Rect rectArea, int left, int top, int right, int bottom) {
        // Each edge is pushed outward by its offset before the check; with area (0, 0, 1080,
        // 1920), rect (10, 10, 100, 100) and offset 20 the checked rect is (-10, -10, 120, 120),
        // which fails on the left. Negative offsets shrink it instead.
        return mPreviewRect.contains(rectArea.left - left, rectArea.top - top, rectArea.right + right, rectArea.bottom + bottom);
    }

    @Override
    public boolean containsInArea(View view) {
        return containsInArea(view, 0, 0, 0, 0);
    }

    @Override
    public boolean containsInArea(View view, int offset) {
        return containsInArea(view, offset, offset, offset, offset);
    }

    @Override
    public boolean containsInArea(View view, int horizontalOffset, int verticalOffset) {
        return containsInArea(view, horizontalOffset, verticalOffset, horizontalOffset, verticalOffset);
    }

    @Override
    public boolean containsInArea(View view, int left, int top, int right, int bottom) {
        int[] location = new int[2];
        // View positions are in window coordinates, so the preview rect must be too.
        view.getLocationInWindow(location);
        return containsInArea(new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight()), left, top, right, bottom);
    }
}
