/*
 * Implementers take a scroll orientation, limited by the IntDef to HORIZONTAL (0) or VERTICAL (1),
 * and optionally a layout state, ignored by default.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import androidx.annotation.IntDef;

public interface Scrollable {
    int HORIZONTAL = 0;
    int VERTICAL = 1;

    @IntDef({HORIZONTAL, VERTICAL})
    @interface ScrollOrientation {
    }

    default void setLayoutState(LayoutState state) {
    }

    void updateScrollOrientation(@Scrollable.ScrollOrientation int orientation);
}
