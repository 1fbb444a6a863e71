/*
 * Snaps a horizontal list so that the child nearest the list's middle ends up centered, and damps
 * flings. findSnapView picks that child by comparing child centers with half the layout manager's
 * width. calculateDistanceToFinalSnap gives the x distance from the child's center to the list's
 * center. findTargetSnapPosition scales the fling velocity down before LinearSnapHelper picks a
 * target, and falls back to the centered child. One OrientationHelper is cached and rebuilt when
 * another layout manager is passed.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

class ShootingModeLinearSnapHelper extends LinearSnapHelper {

    /**
     * Fling damping: a 2000 px/s fling is treated as 600 px/s, so flings cross fewer items.
     */
    private static final float VELOCITY_ADJUSTMENT_VALUE = 0.3f;

    private OrientationHelper mHorizontalHelper;

    public ShootingModeLinearSnapHelper() {

    }

    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        int center = layoutManager.getWidth() / 2;
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedStart(child) + (helper.getDecoratedMeasurement(child) / 2);
            int absDistance = Math.abs(childCenter - center);

            // A strict comparison keeps the earlier child on a tie; the result is null only when
            // there are no children.
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }

        return closestChild;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        OrientationHelper helper = getHorizontalHelper(layoutManager);

        int childStart = helper.getDecoratedStart(targetView);
        int childLength = helper.getDecoratedMeasurement(targetView);
        int containerSpace = helper.getStartAfterPadding();

        // For a horizontal helper getStartAfterPadding is the left padding, so the padding terms
        // cancel. Example: width 1000, start 450, length 200 gives 550 - 500 = 50. The y distance
        // stays 0.
        out[0] = (childStart + (childLength / 2)) - (containerSpace + (layoutManager.getWidth() / 2) - layoutManager.getPaddingLeft());

        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {

        return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {

        int targetPos = super.findTargetSnapPosition(layoutManager, (int) ((float) velocityX * VELOCITY_ADJUSTMENT_VALUE), velocityY);

        View currentView = findSnapView(layoutManager);

        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }

        int currentPos = layoutManager.getPosition(currentView);

        // When LinearSnapHelper finds no target, the list snaps back to the item now nearest the
        // center.
        return targetPos == RecyclerView.NO_POSITION ? currentPos : targetPos;
    }
}
