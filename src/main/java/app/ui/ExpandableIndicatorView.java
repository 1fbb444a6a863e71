/*
 * An ImageView indicator with an expanded flag shown as an extra drawable state, plus an auto-hide
 * countdown. Becoming visible cancels the timer and, when automatic disappearing is on, restarts
 * it from full duration; changing that setting does the same while visible. setExpanded and
 * setFloated both rebuild the drawable state.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public final class ExpandableIndicatorView extends ImageView {
    public boolean expanded;
    public final AutoHideTimer hideTimer;
    private boolean automaticDisappear = true;

    public ExpandableIndicatorView(android.content.Context context) {
        super(context, null, -1);
        setElevation(getResources().getDimension(2131166128));
        long duration = context.getResources().getInteger(2131427490);
        // The same resource value serves as both total duration and tick interval.
        hideTimer = new AutoHideTimer(this, duration, duration);
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // Two extra slots are reserved so mergeDrawableStates has room to add the expanded state
        // to the superclass's array.
        int[] state = super.onCreateDrawableState(extraSpace + 2);
        if (expanded) {
            View.mergeDrawableStates(state, new int[]{2130969867});
        }
        return state;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // 0 is View.VISIBLE; cancelling first makes a repeat call restart the countdown instead of
        // leaving the earlier one running.
        if (visibility == 0) {
            AutoHideTimer timer = hideTimer;
            timer.cancel();
            if (automaticDisappear) {
                timer.start();
            }
        }
    }

    public void setAutomaticDisappear(boolean enable) {
        automaticDisappear = enable;
        hideTimer.cancel();
        if (enable && getVisibility() == View.VISIBLE) {
            hideTimer.start();
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        refreshDrawableState();
    }

    public void setFloated(boolean floated) {
        refreshDrawableState();
    }
}
