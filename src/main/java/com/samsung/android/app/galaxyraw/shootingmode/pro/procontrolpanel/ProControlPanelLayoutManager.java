/*
 * Lays out the control panel's items in a horizontal RecyclerView list, and slows programmatic
 * smooth scrolls to a target position. Scroll requests along the axis that is not the current
 * orientation consume nothing.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ProControlPanelLayoutManager extends LinearLayoutManager {
    public ProControlPanelLayoutManager(Context context) {
        // Horizontal and not reversed, so item 0 sits at the start edge.
        super(context, HORIZONTAL, false);
    }

    /**
     * @noinspection NullableProblems
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A return of 0 reports that no pixels were consumed, so a horizontal drag does nothing
        // after the orientation becomes vertical.
        return getOrientation() == HORIZONTAL ? super.scrollHorizontallyBy(dx, recycler, state) : 0;
    }

    /**
     * @noinspection NullableProblems
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return getOrientation() == VERTICAL ? super.scrollVerticallyBy(dy, recycler, state) : 0;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            // calculateSpeedPerPixel returns milliseconds per pixel, so a factor above 1 makes the
            // scroll slower, not faster.
            private static final float SCROLL_SPEED_ADJUSTMENT_VALUE = 4.0f;

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The default is 25 ms per inch over the screen density. At 420 dpi that is about
                // 0.06 ms per px, and times 4 it becomes about 0.24 ms per px. A 1000 px scroll
                // then takes roughly 240 ms instead of 60 ms.
                return super.calculateSpeedPerPixel(displayMetrics) * SCROLL_SPEED_ADJUSTMENT_VALUE;
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
