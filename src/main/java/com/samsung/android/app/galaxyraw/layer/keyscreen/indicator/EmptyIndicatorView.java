/*
 * A do-nothing IndicatorManager: it is a plain ConstraintLayout, and every indicator call on it
 * returns without effect. Callers can therefore hold an indicator manager when no real indicator
 * view is in use.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.indicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.IndicatorManager;

public class EmptyIndicatorView extends ConstraintLayout implements IndicatorManager {

    public EmptyIndicatorView(Context context) {
        super(context);
    }

    public EmptyIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setRemainCountIndicator(int remainCount) {

    }

    @Override
    public void hideRemainCountIndicator() {

    }

    @Override
    public void showHdr10PlusIndicator() {

    }

    @Override
    public void hideHdr10PlusIndicator() {

    }


    @Override
    public void showAutoShareIndicator() {

    }

    @Override
    public void hideAutoShareIndicator() {

    }

    @Override
    public void setIsAutoConnection(boolean isAutoConnection) {

    }

    @Override
    public boolean isAutoConnectionRunning() {
        // Always false, so a caller that branches on a running auto connection takes the
        // not-running path.
        return false;
    }

    @Override
    public void playAutoIndicatorTransitionAnimation() {

    }
}
