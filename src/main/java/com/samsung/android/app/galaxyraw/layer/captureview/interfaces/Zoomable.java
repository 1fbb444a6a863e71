package com.samsung.android.app.galaxyraw.layer.captureview.interfaces;

import android.util.Size;
import android.view.MotionEvent;
import android.view.View;

public interface Zoomable {

    /**
     * Notifies the zoomable view about a touch event.
     */
    void handleTouchEvent(MotionEvent ev);

    void setZoomableSize(Size size);

    void setStrategy(Strategy strategy);

    boolean isZoomable();

    boolean isZoomed();

    void registerZoomEventListener(ZoomEventListener zoomEventListener);

    void unregisterZoomEventListener(ZoomEventListener zoomEventListener);

    void clear();

    /**
     * Registered listeners hear when a zoom starts and when it ends.
     */
    interface ZoomEventListener {
        void onZoomStarted();

        void onZoomEnded();
    }

    /**
     * The view set through setStrategy decides whether zoom is available and creates the view that
     * gets zoomed.
     */
    interface Strategy {
        /**
         * Strategy object should check minimum requirements for this view to be zoomed.
         */
        boolean isZoomAvailable();

        /**
         * Strategy object creates an appropriate view for current subjects.
         */
        View createZoomableView();
    }
}
