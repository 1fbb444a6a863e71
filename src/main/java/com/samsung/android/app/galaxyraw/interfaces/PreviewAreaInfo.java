package com.samsung.android.app.galaxyraw.interfaces;

import android.graphics.Rect;
import android.view.View;

/**
 * Every containsInArea overload checks against the available preview area. The offsets are
 * measured from the preview layout rect, either as one value, a horizontal and vertical pair, or
 * four sides. getArea(true) includes the zoom margin in the visible area, so it can differ from
 * getArea(false) for the same preview.
 */
public interface PreviewAreaInfo {
    /**
     * Gets the visible area of preview.
     *
     * @param calculateZoomMargin calculate with zoom margin or not
     * @return visible area of preview
     */
    Rect getArea(boolean calculateZoomMargin);

    /**
     * Checks if the rectArea is contained in available preview area.
     *
     * @param rectArea  a rect area need to be checked
     * @return {@code true} if the rectArea is contained in the
     *         available preview area
     */
    boolean containsInArea(Rect rectArea);

    /**
     * Checks if the rectArea is contained in available preview area.
     *
     * @param rectArea  a rect area need to be checked
     * @param offset offset of the rectArea from preview layout rect
     * @return {@code true} if the rectArea is contained in the
     *         available preview area
     */
    boolean containsInArea(Rect rectArea, int offset);

    /**
     * Checks if the rectArea is contained in available preview area.
     *
     * @param rectArea  a rect area need to be checked
     * @param left left offset of the rectArea from preview layout rect
     * @param top top offset of the rectArea from preview layout rect
     * @param right right offset of the rectArea from preview layout rect
     * @param bottom bottom offset of the rectArea from preview layout rect
     * @return {@code true} if the rectArea is contained in the
     *         available preview area
     */
    boolean containsInArea(Rect rectArea, int left, int top, int right, int bottom);

    /**
     * Checks if the view is contained in available preview area.
     *
     * @param view  a view need to be checked
     * @return {@code true} if the view is contained in the
     *         available preview area
     */
    boolean containsInArea(View view);

    /**
     * Checks if the view is contained in available preview area.
     *
     * @param view  a view need to be checked
     * @param offset offset of the view from preview layout rect
     * @return {@code true} if the view is contained in the
     *         available preview area
     */
    boolean containsInArea(View view, int offset);

    /**
     * Checks if the view is contained in available preview area.
     *
     * @param view  a view need to be checked
     * @param horizontalOffset horizontal offset of the view from preview layout rect
     * @param verticalOffset vertical offset of the view from preview layout rect
     * @return {@code true} if the view is contained in the
     *         available preview area
     */
    boolean containsInArea(View view, int horizontalOffset, int verticalOffset);

    /**
     * Checks if the view is contained in available preview area with real size of view.
     *
     * @param view  a view need to be checked
     * @return {@code true} if the view is contained in the
     *         available preview area
     */
    boolean containsInArea(View view, int left, int top, int right, int bottom);
}
