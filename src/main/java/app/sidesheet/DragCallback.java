/*
 * Adapts ViewDragHelper's callbacks to a SideSheetBehavior. Only the behavior's own sheet view can
 * be captured, and it moves horizontally only, within a range taken from the behavior's edge
 * strategy c_2. As the sheet moves, a sibling view's margins follow it. On release a target state,
 * 3 or 5, is chosen and handed to the behavior's c method. All geometry comes from c_2, so the
 * same callback serves a sheet on either edge.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

import app.util.IteratorHelper;

public final class DragCallback extends ViewDragHelper.Callback {
    public final SideSheetBehavior behavior;

    public DragCallback(SideSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        SideSheetBehavior sheetBehavior = this.behavior;
        // For example, with a min offset of 100 and a max of 1080, a drag to left 1200 stops at
        // 1080 and one to 40 stops at 100.
        return MathUtils.clamp(left, sheetBehavior.c_2.getMinOffset(), sheetBehavior.c_2.getMaxOffset());
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        // Returning the current top pins the sheet vertically, so vertical finger movement never
        // shifts it.
        return child.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        SideSheetBehavior sheetBehavior = this.behavior;
        return sheetBehavior.o + sheetBehavior.r;
    }

    @Override
    public final void onViewDragStateChanged(int dragState) {
        // Drag state 1 is ViewDragHelper.STATE_DRAGGING; the behavior is moved to state 1 only
        // when its flag j is set.
        if (dragState == 1) {
            SideSheetBehavior sheetBehavior = this.behavior;
            if (sheetBehavior.j) {
                sheetBehavior.a(1);
            }
        }

    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        SideSheetBehavior sheetBehavior = this.behavior;
        Reference siblingRef = sheetBehavior.t;
        View sibling;
        if (siblingRef != null) {
            sibling = (View)siblingRef.get();
        } else {
            sibling = null;
        }

        if (sibling != null) {
            // The sibling's margins are recomputed from the sheet's current left and right, then
            // reassigned so the layout params change takes effect.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)sibling.getLayoutParams();
            if (layoutParams != null) {
                sheetBehavior.c_2.applyMargins(layoutParams, changedView.getLeft(), changedView.getRight());
                sibling.setLayoutParams(layoutParams);
            }
        }

        Set callbacks = sheetBehavior.x;
        if (!callbacks.isEmpty()) {
            sheetBehavior.c_2.getSlideFraction(left);
            Iterator iterator = callbacks.iterator();
            if (iterator.hasNext()) {
                throw IteratorHelper.unexpectedElement(iterator);
            }
        }

    }

    @Override
    public final void onViewReleased(View releasedChild, float velocityX, float velocityY) {
        SideSheetBehavior sheetBehavior = this.behavior;
        int targetState;
        // Checks run in order: an outward fling gives 3; a projected position past c_2's threshold
        // gives 5 for a dismissing fling or a sheet over halfway, else 3; a mostly horizontal
        // nonzero fling gives 5; otherwise the nearer resting offset decides. For example, left
        // 300, expanded 200 and collapsed 1080 give distances 100 and 780, so 3. A tie goes to 5.
        if (sheetBehavior.c_2.isFlingOutward(velocityX)) {
            targetState = 3;
        } else if (sheetBehavior.c_2.isDraggedPastThreshold(velocityX, releasedChild)) {
            if (sheetBehavior.c_2.isFlingDismiss(velocityX, velocityY) || sheetBehavior.c_2.isOverHalfway(releasedChild)) {
                targetState = 5;
            } else {
                targetState = 3;
            }
        } else if (velocityX != 0.0F && Math.abs(velocityX) > Math.abs(velocityY)) {
            targetState = 5;
        } else {
            int left = releasedChild.getLeft();
            if (Math.abs(left - sheetBehavior.c_2.getExpandedOffset()) >= Math.abs(left - sheetBehavior.c_2.getCollapsedOffset())) {
                targetState = 5;
            } else {
                targetState = 3;
            }
        }

        sheetBehavior.c(releasedChild, targetState, true);
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        SideSheetBehavior sheetBehavior = this.behavior;
        boolean captured;
        // No view is captured while the behavior's state k_3 is 1; otherwise only the exact view
        // held by reference s, and none once that reference is cleared.
        if (sheetBehavior.k_3 == 1) {
            captured = false;
        } else {
            Reference viewRef = sheetBehavior.s;
            if (viewRef != null && viewRef.get() == child) {
                captured = true;
            } else {
                captured = false;
            }
        }

        return captured;
    }
}
