/*
 * A RecyclerView for indicator items. Its stored scroll orientation (0 for horizontal, anything
 * else vertical) drives both its LinearLayoutManager and its size inside a ConstraintLayout.
 * initialize must run first, because it stores the calculator that updateLayout reads.
 * updateScrollOrientation rebuilds the manager and layout only when the value actually changes.
 * Touch events are processed by RecyclerView but always reported as unconsumed.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.interfaces.Scrollable;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.calculator.QuickSettingCalculator;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;

import java.util.Optional;

public class QuickSettingIndicatorList extends RecyclerView implements Scrollable {
    /**
     * 0 selects horizontal, and any other value selects vertical in setLayoutManager.
     */
    private int mScrollOrientation = 0;
    private QuickSettingCalculator mCalculator;

    public QuickSettingIndicatorList(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void setLayoutManager() {
        final LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(),
                        mScrollOrientation == 0 ?
                                LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL,
                        false);
        // Items fill from the end of the list rather than the start.
        layoutManager.setStackFromEnd(true);
        setLayoutManager(layoutManager);
    }

    public int getScrollOrientation() {
        return mScrollOrientation;
    }

    @Override
    public void updateScrollOrientation(int requestedOrientation) {
        // Equal values skip the rebuild entirely. A differing value must only arrive after
        // initialize, since updateLayout reads mCalculator.
        if (mScrollOrientation != requestedOrientation) {
            mScrollOrientation = requestedOrientation;
            setLayoutManager();
            updateLayout();
        }
    }

    private void updateLayout() {
        // Same rule as the item decoration: on non-foldables the sizing below is always
        // horizontal, whatever mScrollOrientation holds.
        final boolean isHorizontal = FoldUtil.isFoldableDevice()? Optional.ofNullable(getLayoutManager())
                .filter(manager -> manager instanceof LinearLayoutManager)
                .map(QuickSettingIndicatorList::getLinearOrientation)
                .orElse(LinearLayoutManager.HORIZONTAL) == LinearLayoutManager.HORIZONTAL :true;

        // The cast requires the parent to be a ConstraintLayout.
        final ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) getLayoutParams();

        // Chained to the parent on both axes, then given 0.5 biases below, which centers the list
        // in its parent.
        LayoutUtil.connectHorizontalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);
        LayoutUtil.connectVerticalChain(params, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.PARENT_ID);

        // The calculator's list height becomes the cross-axis thickness: the width when vertical,
        // the height when horizontal. The other axis stretches to its constraints.
        if (!isHorizontal) {
            params.width =  mCalculator.getIndicatorListHeight();
            params.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
        } else {
            params.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
            params.height = mCalculator.getIndicatorListHeight();
        }

        params.verticalBias = 0.5f;
        params.horizontalBias = 0.5f;

        setLayoutParams(params);
    }

    public void initialize(QuickSettingCalculator calculator, int orientation) {
        mCalculator = calculator;
        mScrollOrientation = orientation;
        setLayoutManager();
        updateLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // RecyclerView's own handling still runs, but the caller is always told the event was not
        // consumed.
        super.onTouchEvent(e);
        return false;
    }

    /**
     * Only called after the instanceof filter in updateLayout.
     */
    public static Integer getLinearOrientation(RecyclerView.LayoutManager layoutManager) {
        return ((LinearLayoutManager) layoutManager).getOrientation();
    }
}
