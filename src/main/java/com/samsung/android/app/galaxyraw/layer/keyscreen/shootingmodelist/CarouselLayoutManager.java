/*
 * Lays out the shooting-mode list as a horizontal carousel: the item over the list's middle is
 * enlarged, and its neighbours are shifted so they stay packed around it. Every scroll runs
 * scrollHorizontallyBy, including the zero-distance scroll after each layout pass. That method
 * scales the centered container, then runs the left and right passes, which read on-screen
 * positions and set translations. setLayoutState must be called before a centered item is found,
 * because the translation helpers call mLayoutState.getType(). A pending initial position is
 * applied once, on the next layout, and smooth scrolls end with the target centered.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist;

import app.databinding.ShootingModeListBindingBase;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Range;
import android.view.Display;
import android.view.Surface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.Optional;

import interpolator.CubicBezierInterpolator;

public class CarouselLayoutManager extends LinearLayoutManager {

    private final Context mContext;
    private LayoutState mLayoutState;

    /**
     * Size ratio of the centered item from the last pass. Starting at 1 means no max-size event
     * fires until the item has first dropped below full size.
     */
    private float mPreviousRatio = 1;
    /**
     * False by default, so canScrollHorizontally refuses user scrolling until
     * setScrollEnabled(true) is called.
     */
    private boolean mIsScrollEnabled;

    /**
     * Adapter position to jump to on the next layout; it goes back to NO_POSITION once applied.
     */
    private int mInitialPosition = RecyclerView.NO_POSITION;
    private CenterItemReachMaxSizeListener mCenterItemReachMaxSizeListener;

    public interface CenterItemReachMaxSizeListener {
        /**
         * notify center item reach max size
         */
        void onMaxSizeReached();
    }

    public CarouselLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
        mContext = context;
    }

    /**
     * Walks children from the one left of the centered child (a child index, not an adapter
     * position) down to index 0. Each container is reset to scale 1 and pulled toward the item on
     * its right. The nearest neighbour keeps translation 0. The second neighbour's shift is
     * multiplied by 1 - |leftRatio| only when leftRatio is negative, so -0.3 applies 70%. A
     * missing child or container ends the whole pass.
     */
    private void changePositionLeftSide(int currentItemPosition, float leftRatio) {
        int[] location = new int[2];
        int[] recyclerViewLocation = new int[2];

        float leftTransParency = 0;
        if (leftRatio < 0) {
            leftTransParency = Math.abs(leftRatio);
        }

        for (int index = currentItemPosition - 1; index >= 0; index--) {
            View parent = getChildAt(index);
            if (parent == null) {
                return;
            }

            View leftItem = parent.findViewById(R.id.shooting_mode_list_container);
            if (leftItem == null) {
                return;
            }

            leftItem.setScaleX(1);
            leftItem.setScaleY(1);

            if (index == currentItemPosition - 1) {
                // set left item to align start of center item
                leftItem.setTranslationX(0);
            } else {
                // Despite the name, this reads this item's own position; location still holds the
                // item to its right, recorded in the previous iteration.
                leftItem.getLocationOnScreen(recyclerViewLocation);
                float translationX = getTranslationLeftSideView(leftItem, location, recyclerViewLocation);
                leftItem.setTranslationX(translationX * (index == currentItemPosition - 2 ? (1 - leftTransParency) : 1));
            }

            // Read after setTranslationX, so the next, farther item is placed against where this
            // one now sits.
            leftItem.getLocationOnScreen(location);
        }
    }

    /**
     * Mirror of the left pass for children after the centered one. The nearest neighbour stays at
     * 0. The second neighbour's shift is scaled by 1 - rightRatio, and a negative ratio is clamped
     * to 0, so the full shift applies.
     */
    private void changePositionRightSide(int currentItemPosition, float rightRatio) {
        if (rightRatio < 0) {
            rightRatio = 0;
        }

        int[] location = new int[2];
        int[] recyclerViewLocation = new int[2];

        View previousRightItem = null;
        for (int index = currentItemPosition + 1; index < getChildCount(); index++) {
            View parent = getChildAt(index);
            if (parent == null) {
                return;
            }

            View rightItem = parent.findViewById(R.id.shooting_mode_list_container);
            if (rightItem == null) {
                return;
            }

            rightItem.setScaleX(1);
            rightItem.setScaleY(1);

            if (previousRightItem == null) {
                // set right item to align end of center item
                rightItem.setTranslationX(0);
            } else {
                // Own position; location holds previousRightItem's position from the end of the
                // last iteration.
                rightItem.getLocationOnScreen(recyclerViewLocation);
                float translationX = getTranslationRightSideView(rightItem, previousRightItem,
                        location, recyclerViewLocation);
                rightItem.setTranslationX(translationX * (index == currentItemPosition + 2 ? (1 - rightRatio) : 1));
            }
            previousRightItem = rightItem;
            previousRightItem.getLocationOnScreen(location);
        }
    }

    /**
     * Returns the translation that leaves shooting_mode_critical_width_space between v's right
     * edge and its neighbour. Non-rotatable layouts compare y values for rotations 90 and 270 (180
     * shares the 270 branch) and x values for 0. Adding the current translation makes the result
     * absolute. Example: neighbour at x 500, v at 250 with width 200, space 16 gives
     * 500-250-200-16 = 34. A null display returns 0.
     */
    private float getTranslationLeftSideView(View v, int[] location, int[] recyclerViewLocation) {
        Display display = mContext.getDisplay();
        if (display == null) {
            return 0;
        }
        int rotation = display.getRotation();

        float translationX = 0;

        float spaceBetween = mContext.getResources().getDimension(R.dimen.shooting_mode_critical_width_space);

        if (mLayoutState.getType().isRotatableType()) {
            translationX = location[0] - recyclerViewLocation[0] - v.getWidth();
        } else {
            switch (rotation) {
                // ROTATION_90
                case Surface.ROTATION_90:
                    translationX = recyclerViewLocation[1] - v.getWidth() - location[1];
                    break;
                // ROTATION_180
                case 2:
                // ROTATION_270
                case Surface.ROTATION_270:
                    translationX = location[1] - (recyclerViewLocation[1] + v.getWidth());
                    break;
                // ROTATION_0
                case 0:
                    translationX = location[0] - (recyclerViewLocation[0] + v.getWidth());
                    break;
            }
        }

        translationX -= spaceBetween;
        translationX += v.getTranslationX();
        return translationX;
    }

    /**
     * Gap is v's start minus the previous item's end; the result is space - gap + current
     * translation. Example: previous at 300 with width 200, v at 540, space 16: gap 40, result
     * -24, pulling v to 516.
     */
    private float getTranslationRightSideView(View v, View previousView, int[] location,
            int[] recyclerViewLocation) {
        Display display = mContext.getDisplay();
        if (display == null) {
            return 0;
        }

        int rotation = display.getRotation();

        float translationX = 0;

        float spaceBetween = mContext.getResources().getDimension(R.dimen.shooting_mode_critical_width_space);

        if (mLayoutState.getType().isRotatableType()) {
            translationX = recyclerViewLocation[0] - location[0] - previousView.getWidth();
        } else {
            switch (rotation) {
                // ROTATION_90
                case Surface.ROTATION_90:
                    translationX = location[1] - previousView.getWidth() - recyclerViewLocation[1];
                    break;
                // ROTATION_180
                case 2:
                    // ROTATION_270
                case Surface.ROTATION_270:
                    translationX = recyclerViewLocation[1] - (location[1] + previousView.getWidth());
                    break;
                // ROTATION_0
                case 0:
                    translationX = recyclerViewLocation[0] - (location[0] + previousView.getWidth());
                    break;
            }
        }

        translationX = spaceBetween - translationX;
        translationX += v.getTranslationX();
        return translationX;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mIsScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public void onLayoutChildren(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        // Offset = (first button size - initial button size) / 2, e.g. 300 and 200 give 50. This
        // must run before super.onLayoutChildren, which consumes the pending scroll position.
        if (mInitialPosition != RecyclerView.NO_POSITION) {
            View firstChild = recycler.getViewForPosition(0);
            ShootingModeListButton itemFirstChild = firstChild.findViewById(R.id.shooting_mode_list_button);
            int firstChildWidth = itemFirstChild.getButtonSize();

            View initialChild = recycler.getViewForPosition(mInitialPosition);
            ShootingModeListButton initialButton = initialChild.findViewById(R.id.shooting_mode_list_button);
            int initialWidth = initialButton.getButtonSize();

            int offset = (firstChildWidth - initialWidth) / 2;
            scrollToPositionWithOffset(mInitialPosition, offset);
            mInitialPosition = RecyclerView.NO_POSITION;
        }
        super.onLayoutChildren(recycler, state);

        // A zero-distance scroll re-applies scaling and neighbour shifts to the freshly laid-out
        // children.
        scrollHorizontallyBy(0, recycler, state);
    }

    @Override
    public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child,
                                                 @NonNull Rect rect, boolean immediate,
                                                 boolean focusedChildVisible) {
        // Returning false stops RecyclerView from scrolling the list when a child asks to be shown
        // on screen, e.g. on focus.
        return false;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler,
            RecyclerView.State state) {
        if (getOrientation() != RecyclerView.HORIZONTAL) {
            return 0;
        }

        // super moves the children and returns the distance consumed, which is returned unchanged.
        int scroll = super.scrollHorizontallyBy(dx, recycler, state);
        float focusedScale = ShootingModeListUtil.getFocusedScale(mContext, mLayoutState);
        int centerXParent = getWidth() / 2;

        for (int k = 0; k < getChildCount(); k++) {
            ConstraintLayout parent = (ConstraintLayout) getChildAt(k);
            if (parent == null) {
                continue;
            }

            // The first child that covers the list center and lies within one item width of it is
            // treated as the centered item; the loop breaks after it.
            int centerX = (getDecoratedRight(parent) + getDecoratedLeft(parent)) / 2;
            int scrollOffSet = centerXParent - centerX;
            float distanceToCenter = (Math.min(centerXParent, Math.abs(scrollOffSet)));

            ShootingModeListBindingBase binding = DataBindingUtil.bind(parent);
            if (binding == null) {
                continue;
            }

            View itemView = binding.modeListRoot;
            // Signed offset in half item widths, positive when the item sits left of the list
            // center. currentRatio stays 1 until |ratio| passes 0.5. Example: width 200, offset
            // 100 gives ratio 1, currentRatio 0.5, scale max(focusedScale*0.5, 1). The item never
            // shrinks below normal size.
            float ratio = (float) scrollOffSet / (itemView.getWidth() / 2f);
            float absRatio = Math.abs(ratio);
            Range<Integer> childRange = new Range<>(itemView.getLeft(), itemView.getRight());

            if (distanceToCenter < itemView.getWidth() && childRange.contains(centerXParent)) {
                float currentRatio = (1 - (Math.max(0, absRatio - 0.5f)));
                float scale2 = Math.max(focusedScale * currentRatio, 1);

                View container = binding.modeListContainer;
                container.setScaleX(scale2);
                container.setScaleY(scale2);
                container.setTranslationX(0);

                changePositionLeftSide(k, ratio);
                changePositionRightSide(k, ratio);

                // Fires only on the change to full size, not on every pass that stays at it.
                if (Util.floatEquals(currentRatio, 1) && !Util.floatEquals(mPreviousRatio, 1)) {
                    Optional.ofNullable(mCenterItemReachMaxSizeListener)
                            .ifPresent(listener -> listener.onMaxSizeReached());
                }

                mPreviousRatio = currentRatio;

                break;
            }
        }

        return scroll;
    }

    public void setCenterItemReachMaxSizeListener(CenterItemReachMaxSizeListener listener) {
        mCenterItemReachMaxSizeListener = listener;
    }

    public void setInitialPosition(int position) {
        mInitialPosition = position;
    }

    public void setLayoutState(LayoutState layoutState) {
        mLayoutState = layoutState;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        mIsScrollEnabled = scrollEnabled;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
            int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // The scroller ends with the target centered. Its per-pixel time is multiplied by the
        // shooting_mode_scroll_speed integer, and it decelerates on a cubic-Bézier curve.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                // getWidth() is the layout manager's width. Example: list 1000, view 200 at x 100
                // gives (1000-200)/2 - 100 = 300.
                return (int) ((getWidth() - view.getWidth()) / 2f - view.getX());
            }
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                final float h = super.calculateSpeedPerPixel(displayMetrics) * mContext.getResources().getInteger(R.integer.shooting_mode_scroll_speed);
                return h;
            }

            @Override
            public void onTargetFound(View targetView, RecyclerView.State state,
                    RecyclerView.SmoothScroller.Action action) {
                int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
                int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
                int distance = (int) Math.sqrt(dx * dx + dy * dy);

                // A zero distance gives zero time, so nothing is updated; -dx and -dy turn the
                // distance the view must move into a scroll distance.
                int time = calculateTimeForDeceleration(distance);
                if (time > 0) {
                    action.update(-dx, -dy, time,
                            new CubicBezierInterpolator(0, 0, 0.2f, 1f));
                }
            }
        };

        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
