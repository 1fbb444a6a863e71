/*
 * Turns pinch gestures on the preview into discrete scale-up and scale-down callbacks. Touch
 * events pass through onLayerTouchEvent into a ScaleGestureDetector, which calls back into
 * onScaleBegin, onScale and onScaleEnd on this same object. The span taken when a pinch begins is
 * the baseline, and each time the span moves past a threshold from it, one callback fires and the
 * baseline moves to the current span. Events reach the detector only between start and stop, and
 * clear leaves the detector null, so touches must stop reaching a started manager once it is
 * cleared.
 */
package com.samsung.android.app.galaxyraw.layer;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.layer.listener.LayerScaleUpDownEventListener;
import com.samsung.android.app.galaxyraw.layer.listener.LayerTouchEventListener;

import java.util.Optional;

class PreviewScaleUpDownGestureManager
        implements ScaleGestureDetector.OnScaleGestureListener, LayerTouchEventListener {
    private final CameraContext mCameraContext;

    private ScaleGestureDetector mScaleGestureDetector;
    private LayerScaleUpDownEventListener mLayerScaleUpDownEventListener;

    private boolean mIsStarted;
    private boolean mIsConsumeTouchEvent;
    private float mDownSpan;

    public PreviewScaleUpDownGestureManager(final CameraContext cameraContext) {
        mCameraContext = cameraContext;
        mScaleGestureDetector = new ScaleGestureDetector(cameraContext.getApplicationContext(), this);
    }

    public void clear() {
        mScaleGestureDetector = null;
    }

    public ScaleGestureDetector getScaleUpDownGestureDetector() {
        return mScaleGestureDetector;
    }

    @Override
    public boolean onLayerTouchEvent(final MotionEvent motionEvent) {
        // While stopped, the event is not consumed and the detector sees nothing, so no pinch
        // state builds up.
        if (!mIsStarted) {
            return false;
        }
        mScaleGestureDetector.onTouchEvent(motionEvent);
        // Consumption follows the pinch: true from onScaleBegin until onScaleEnd, false before the
        // first pinch and after each one ends.
        return mIsConsumeTouchEvent;
    }

    @Override
    public boolean onScale(final ScaleGestureDetector scaleGestureDetector) {
        // The threshold is read from resources on every scale step as a dimension in pixels.
        float scaleSpanThreshold = mCameraContext.getContext().getResources().getDimension(R.dimen.camera_preview_scale_span_threshold_dimen);

        // Example: baseline 300 and threshold 50, a span of 360 fires onScaleUp and moves the
        // baseline to 360, so the next callback needs more than 410 or less than 310. Only one
        // callback fires per call, even if the span jumped by several thresholds.
        if (scaleGestureDetector.getCurrentSpan() - mDownSpan > scaleSpanThreshold) {
            // A missing listener is skipped, but the baseline still moves.
            Optional.ofNullable(mLayerScaleUpDownEventListener)
                    .ifPresent(LayerScaleUpDownEventListener::onScaleUp);
            mDownSpan = scaleGestureDetector.getCurrentSpan();
        } else if (mDownSpan - scaleGestureDetector.getCurrentSpan() > scaleSpanThreshold) {
            Optional.ofNullable(mLayerScaleUpDownEventListener)
                    .ifPresent(LayerScaleUpDownEventListener::onScaleDown);
            mDownSpan = scaleGestureDetector.getCurrentSpan();
        }
        // Returning true tells the detector the event was handled, so its next scale factor is
        // measured from this span.
        return true;
    }

    @Override
    public boolean onScaleBegin(final ScaleGestureDetector scaleGestureDetector) {
        mDownSpan = scaleGestureDetector.getCurrentSpan();
        mIsConsumeTouchEvent = true;
        return true;
    }

    @Override
    public void onScaleEnd(final ScaleGestureDetector scaleGestureDetector) {
        mIsConsumeTouchEvent = false;
    }

    public void setScaleUpDownEventListener(final LayerScaleUpDownEventListener layerScaleUpDownEventListener) {
        mLayerScaleUpDownEventListener = layerScaleUpDownEventListener;
    }

    public void start() {
        mIsStarted = true;
    }

    public void stop() {
        mIsStarted = false;
    }
}
