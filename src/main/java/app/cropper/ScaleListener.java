/*
 * Forwards each pinch step to WidgetImageView.scaleImage with the detector's factor and focus
 * point.
 */
package app.cropper;

import android.view.ScaleGestureDetector;

import com.samsung.android.app.galaxyraw.cropper.view.WidgetImageView;

public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

    public final WidgetImageView view;

    public ScaleListener(WidgetImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        WidgetImageView.scaleImage(view, scaleFactor, focusX, focusY);
        // Returning true makes the detector reset its baseline, so the next factor is relative to
        // this event.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to deliver onScale calls.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
