/*
 * One point of a zoom curve: a zoom ratio and the duration before the next step, both fixed at
 * construction.
 */
package com.samsung.android.app.galaxyraw.data;

public class ZoomCurveItem {
    private final int mNextStepDuration;
    private final float mZoomRatio;

    public ZoomCurveItem(final float zoomRatio, final int nextStepDuration) {
        mZoomRatio = zoomRatio;
        mNextStepDuration = nextStepDuration;
    }

    public int getNextStepDuration() {
        return mNextStepDuration;
    }

    public float getZoomRatio() {
        return mZoomRatio;
    }
}
