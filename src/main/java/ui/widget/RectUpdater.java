/*
 * Adjusts an output rectangle from an input rectangle, per orientation.
 */
package ui.widget;

import android.graphics.Rect;

public interface RectUpdater {
    void updateHorizontal(Rect inputRect, Rect outputRect);

    void updateVertical(Rect inputRect, Rect outputRect);
}
