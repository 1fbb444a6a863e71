/*
 * Routes preview touches to three gesture handlers: scale-zoom, scale-up-down and swipe/fling,
 * offered the touch in that order. A handler that returns true takes over the rest of the gesture,
 * and the other handlers get ACTION_CANCEL so they drop their partial state. A new ACTION_DOWN
 * releases the takeover. setScaleEventListener chooses which of the two scale handlers is running.
 */
package com.samsung.android.app.galaxyraw.layer;

import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.layer.listener.LayerFlingEventListener;
import com.samsung.android.app.galaxyraw.layer.listener.LayerScaleEventListener;
import com.samsung.android.app.galaxyraw.layer.listener.LayerScaleUpDownEventListener;
import com.samsung.android.app.galaxyraw.layer.listener.LayerScaleZoomEventListener;
import com.samsung.android.app.galaxyraw.layer.listener.LayerScrollEventListener;
import com.samsung.android.app.galaxyraw.layer.listener.LayerTouchEventListener;

import java.util.ArrayList;

public class LayerPreviewTouchEventManager {
    private static final String TAG = "LayerPreviewTouchEventManager";
    /**
     * Registration order is dispatch order; duplicates are allowed, and a duplicate would be
     * offered each event twice.
     */
    private final ArrayList<LayerTouchEventListener> mTouchEventListenerAdapter = new ArrayList<>();
    /**
     * The handler that claimed the current gesture, or null until one does; reset on each
     * ACTION_DOWN.
     */
    private LayerTouchEventListener mConsumeLayerTouchEventListener;
    private PreviewScaleZoomGestureManager mPreviewScaleZoomGestureManager;
    private PreviewScaleUpDownGestureManager mPreviewScaleUpDownGestureManager;
    private PreviewGestureManager mPreviewGestureManager;


    public LayerPreviewTouchEventManager(CameraContext cameraContext, Engine engine) {
        mPreviewScaleZoomGestureManager = new PreviewScaleZoomGestureManager(cameraContext, engine);
        registerTouchEventListener(mPreviewScaleZoomGestureManager);
        mPreviewScaleUpDownGestureManager = new PreviewScaleUpDownGestureManager(cameraContext);
        registerTouchEventListener(mPreviewScaleUpDownGestureManager);
        mPreviewGestureManager = new PreviewGestureManager(cameraContext);
        registerTouchEventListener(mPreviewGestureManager);
    }

    private void sendCancelEvent(MotionEvent event) {
        // The caller's event object is changed in place, so after a takeover the event that
        // onTouchEvent was given now reads ACTION_CANCEL.
        event.setAction(MotionEvent.ACTION_CANCEL);
        for (LayerTouchEventListener layerTouchEventListener : mTouchEventListenerAdapter) {
            // Every other handler is cancelled, including those that already saw this event
            // earlier in the loop.
            if (!mConsumeLayerTouchEventListener.equals(layerTouchEventListener)) {
                layerTouchEventListener.onLayerTouchEvent(event);
            }
        }
    }

    /**
     * Must be the last call; the managers are nulled, so any later getter or dispatch fails.
     */
    public void clear() {
        mPreviewScaleZoomGestureManager.clear();
        mPreviewScaleZoomGestureManager = null;

        mPreviewScaleUpDownGestureManager.clear();
        mPreviewScaleUpDownGestureManager = null;

        mPreviewGestureManager.clear();
        mPreviewGestureManager = null;

        mTouchEventListenerAdapter.clear();
    }

    public ScaleGestureDetector getScaleGestureDetector() {
        return mPreviewScaleZoomGestureManager.getScaleGestureDetector();
    }

    public ScaleGestureDetector getScaleUpDownGestureDetector() {
        return mPreviewScaleUpDownGestureManager.getScaleUpDownGestureDetector();
    }

    public boolean onTouchEvent(MotionEvent event) {
        // True is returned unless a claiming handler itself returns false; a touch no handler
        // wants still counts as consumed.
        boolean isConsumed = true;

        // Each new gesture starts with no owner, so a takeover never outlasts its gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mConsumeLayerTouchEventListener = null;
        }

        if (mConsumeLayerTouchEventListener != null) {
            // Once claimed, only the owner sees events, and its return value is passed straight
            // back.
            return mConsumeLayerTouchEventListener.onLayerTouchEvent(event);
        }

        for (LayerTouchEventListener layerTouchEventListener : mTouchEventListenerAdapter) {
            // For example, during a horizontal swipe the gesture manager returns true on a move;
            // it becomes owner and both scale handlers are cancelled.
            if (layerTouchEventListener.onLayerTouchEvent(event)) {
                mConsumeLayerTouchEventListener = layerTouchEventListener;
                sendCancelEvent(event);
                break;
            }
        }

        return isConsumed;
    }

    public void registerTouchEventListener(LayerTouchEventListener layerTouchEventListener) {
        if (layerTouchEventListener == null) {
            // Null is rejected with a log entry and nothing is registered.
            Log.e(TAG, "registerKeyEventListener parameter is null.");
            return;
        }
        mTouchEventListenerAdapter.add(layerTouchEventListener);
    }

    public void setFlingEventListener(LayerFlingEventListener flingEventListener) {
        mPreviewGestureManager.setFlingEventListener(flingEventListener);
    }

    public void setOrientation(int orientation) {
        mPreviewGestureManager.setOrientation(orientation);
    }

    public void setScaleEventListener(LayerScaleEventListener scaleEventListener) {
        // Only one scale handler runs at a time; a listener that is not
        // LayerScaleUpDownEventListener must be a LayerScaleZoomEventListener or null, or the cast
        // fails.
        if (scaleEventListener instanceof LayerScaleUpDownEventListener) {
            mPreviewScaleZoomGestureManager.stop();
            mPreviewScaleUpDownGestureManager.start();
            mPreviewScaleUpDownGestureManager.setScaleUpDownEventListener((LayerScaleUpDownEventListener) scaleEventListener);
        } else {
            mPreviewScaleUpDownGestureManager.stop();
            mPreviewScaleZoomGestureManager.start();
            mPreviewScaleZoomGestureManager.setLayerScaleZoomEventListener((LayerScaleZoomEventListener) scaleEventListener);
        }
    }

    public void setScrollEventListener(LayerScrollEventListener scrollEventListener) {
        mPreviewGestureManager.setScrollEventListener(scrollEventListener);
    }

    public void unRegisterTouchEventListener(LayerTouchEventListener layerTouchEventListener) {
        mTouchEventListenerAdapter.remove(layerTouchEventListener);
    }
}
