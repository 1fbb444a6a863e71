/*
 * Records the layer's visibility, blur and dim flags with no view behind them, so they can be set
 * before a real view exists. CaptureViewLayerView.setProperties later reads them back. The dim
 * animation flag is ignored, back is never consumed, and orientation and timer events do nothing.
 */
package com.samsung.android.app.galaxyraw.layer.captureview;

import com.samsung.android.app.galaxyraw.interfaces.CaptureViewLayerManager;

public class EmptyCaptureViewLayer implements CaptureViewLayerManager {

    /**
     * These defaults match CaptureViewLayerView's initial flags.
     */
    private boolean mIsLayerVisible = true;
    private boolean mIsBlurLayer = false;
    private boolean mIsDimmed = false;

    @Override
    public boolean isLayerVisible() {
        return mIsLayerVisible;
    }

    @Override
    public void setLayerVisibility(boolean visible) {
        mIsLayerVisible = visible;
    }

    @Override
    public void setDimmedLayer(boolean dimmed, boolean isAnimation) {
        mIsDimmed = dimmed;
    }

    public boolean isDimmedLayer() {
        return mIsDimmed;
    }

    public boolean isBlurLayer() {
        return mIsBlurLayer;
    }

    @Override
    public void setBlurLayer(boolean isBlurLayer) {
        mIsBlurLayer = isBlurLayer;
    }

    @Override
    public boolean onBackInvoked() {
        return false;
    }

    @Override
    public void updateLayerOrientation() {
    }

    @Override
    public void onTimerCountingStateChanged(boolean isTimerCounting) {
    }
}
