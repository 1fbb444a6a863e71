/*
 * Presenter that schedules a histogram indicator refresh and keeps the view's background in step
 * with the preview area. start() queues a delayed indicator update on a main-thread handler and
 * registers for preview size changes. stop() reverses both and cancels the view's animator. The
 * handler and runnable are shared state between start, stop and the test hook injectMock.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.histogram;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;

public class HistogramPresenter implements HistogramContract.Presenter, PreviewAnimationLayerManager.PreviewAnimationViewSizeChangeListener {
    private static final String TAG = "HistogramPresenter";
    /**
     * Delay in milliseconds before the queued indicator refresh runs.
     */
    private static final int INDICATOR_SHOW_DURATION = 3000;

    private final HistogramContract.View mView;
    protected final CameraSettings mCameraSettings;
    private final CameraContext mCameraContext;

    /**
     * Bound to the main looper, so the timeout runs on the UI thread whichever thread calls
     * start().
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Runnable mUpdateHistogramIndicatorRunnable = () ->
        HistogramPresenter.this.onIndicatorTimeout();

    public HistogramPresenter(CameraContext activity, HistogramContract.View histogramView) {
        mView = histogramView;
        mCameraContext = activity;
        mCameraSettings = activity.getCameraSettings();
    }

    private void onIndicatorTimeout() {
        updateHistogramIndicator();
    }

    private void updateHistogramIndicator() {
        mView.updateHistogramIndicator();
    }

    @Override
    public void start() {
        // Removing first means repeated start() calls leave only one pending refresh, and the 3000
        // ms countdown restarts each time.
        mHandler.removeCallbacks(mUpdateHistogramIndicatorRunnable);
        mHandler.postDelayed(mUpdateHistogramIndicatorRunnable,INDICATOR_SHOW_DURATION);
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager().registerPreviewAnimationViewSizeChangeListener(this);
    }

    @Override
    public void stop() {
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager().unregisterPreviewAnimationViewSizeChangeListener(this);
        // A null token removes every pending callback and message on this handler, including the
        // indicator timeout.
        mHandler.removeCallbacksAndMessages(null);
        mView.cancelAnimator();
    }

    @Override
    public void clear() {
    }

    /**
     * Replaces the handler and runnable for tests. Call it before start(), because a runnable
     * already posted on the old handler is not removed by a later stop().
     */
    public void injectMock(Handler handler, Runnable updateRunnable) {
        mHandler = handler;
        mUpdateHistogramIndicatorRunnable = updateRunnable;
    }

    @Override
    public void onPreviewAnimationViewSizeChanged(PreviewAreaInfo previewAreaInfo) {
        mView.updateBackground(previewAreaInfo);
    }

    @Override
    public void onPreviewAnimationViewSizeChanged(Rect rect, boolean useFullScreen, boolean useQuadView) {}
}
