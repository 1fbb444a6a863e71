/*
 * Hosts the level overlay, made of an inclinometer, a level meter and a grid line, which it
 * reaches through a data binding handed in after construction. The getters and the show and hide
 * calls all read that binding, so setViewBinding must run first. The two layout methods re-anchor
 * the inclinometer and level meter vertically. One places them between the parent's top and
 * bottom, the other between the parent's top and a top alignment anchor.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline;

import app.databinding.LevelOverlayBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class GuideLineView extends ConstraintLayout {
    private LevelOverlayBinding mViewBinding;

    public GuideLineView(Context context) {
        super(context);
    }

    public GuideLineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * mViewBinding is null until setViewBinding runs, so this and the other binding reads throw a
     * NullPointerException before then.
     */
    public Inclinometer getInclinometer() {
        return mViewBinding.inclinometer;
    }

    public LevelMeter getLevelMeter() {
        return mViewBinding.levelMeter;
    }

    /**
     * INVISIBLE rather than GONE keeps the grid line's space in the layout, so hiding it does not
     * shift any views constrained to it.
     */
    public void hideGridLine() {
        mViewBinding.gridLine.setVisibility(View.INVISIBLE);
    }

    /**
     * The cast requires a LevelOverlayBinding; any other binding type throws ClassCastException
     * here.
     */
    public void setViewBinding(ViewDataBinding viewDataBinding) {
        mViewBinding = (LevelOverlayBinding) viewDataBinding;
    }

    public void showGridLine() {
        mViewBinding.gridLine.setVisibility(View.VISIBLE);
    }

    /**
     * Tying both top and bottom to the parent places each view between the parent's edges;
     * setLayoutParams is called again so that the changed constraints take effect.
     */
    public void updateLevelGuideLayout() {
        final LayoutParams inclinometerLp = (LayoutParams) mViewBinding.inclinometer.getLayoutParams();
        inclinometerLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        inclinometerLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        mViewBinding.inclinometer.setLayoutParams(inclinometerLp);
        final LayoutParams levelMeterlp = (LayoutParams) mViewBinding.levelMeter.getLayoutParams();
        levelMeterlp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        levelMeterlp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        mViewBinding.levelMeter.setLayoutParams(levelMeterlp);
    }

    /**
     * Here the bottom edge is tied to topAlignAnchor instead, so each view sits between the parent
     * top and that anchor rather than spanning the full height.
     */
    public void updateLevelGuideLayoutAlignedToTop() {
        final LayoutParams inclinometerLp = (LayoutParams) mViewBinding.inclinometer.getLayoutParams();
        inclinometerLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        inclinometerLp.bottomToBottom = mViewBinding.topAlignAnchor.getId();
        mViewBinding.inclinometer.setLayoutParams(inclinometerLp);

        final LayoutParams levelMeterlp = (LayoutParams) mViewBinding.levelMeter.getLayoutParams();
        levelMeterlp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        levelMeterlp.bottomToBottom = mViewBinding.topAlignAnchor.getId();
        mViewBinding.levelMeter.setLayoutParams(levelMeterlp);
    }
}
