/*
 * Displays a drawable through an image matrix that the user can pinch to zoom, drag while zoomed
 * and double-tap to reset. onMeasure records the drawable size and calls fitToScreen while the
 * scale is 1, which centres the image and sets the base size and the maximum zoom. onTouch feeds
 * each event to a scale detector and a gesture detector, then applies drags; both listeners update
 * the shared matrix and scale fields, and drags and pinches are followed by fixTranslate to keep
 * the image inside the view. Touches, zoom state and tap-driven visibility are reported to the
 * listener, which must be set before touches arrive.
 */
package com.samsung.android.app.galaxyraw.miniviewer;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.GestureDetectorCompat;

import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;

public class ScalableImageView extends ImageView implements View.OnTouchListener {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final float MIN_SCALE = 1.0f;

    private boolean isZoomEnabled;

    private GestureDetectorCompat mGestureDetector;
    private Matrix mImageMatrix;
    private ImageViewEventListener mImageViewEventListener;
    private PointF mLastPoint;
    private PointF mStartPoint;
    private ScaleGestureDetector mScaleDetector;
    private boolean mIsMinReached;
    private int mCurrentMode;
    /**
     * mSaveScale is the zoom relative to the fitted image, 1 meaning fitted; mOrigWidth and
     * mOrigHeight are the fitted image's on-screen size.
     */
    private float mMax_Scale, mSaveScale, mPrevScale, mOrigWidth, mOrigHeight;
    private int mBitmapWidth, mBitmapHeight;
    private int mOrientation;
    private boolean mIsSingleClicked;
    private boolean mIsZoomingIn;
    private boolean mIsZoomingOut;

    public ScalableImageView(Context context) {
        super(context);
        initialize();
    }

    public ScalableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public void disableZoom() {
        isZoomEnabled = false;
    }

    public void fitToScreen() {
        mSaveScale = 1.0f;
        float width = (float) getMeasuredWidth();
        float height = (float) getMeasuredHeight();
        int size = Math.min((int) width, (int) height);
        // Example: a 1080x2000 view, a 4000x3000 bitmap and orientation 0 give size 1080 and scale
        // 0.27, so the image shows as 1080x810 with offsetX 0 and offsetY 595.
        float scale = (float) size / (mOrientation == 0 ? (float) mBitmapWidth : (float) mBitmapHeight);
        mImageMatrix.setScale(scale, scale);
        float offsetY = (height - scale * mBitmapHeight) / 2f;
        float offsetX = (width - scale * mBitmapWidth) / 2f;
        mImageMatrix.postTranslate(offsetX, offsetY);
        mOrigWidth = width - 2f * offsetX;
        mOrigHeight = height - 2f * offsetY;
        // Continuing the example, both ratios are about 3.70, so full zoom shows the bitmap at
        // roughly one bitmap pixel per screen pixel; the floor of 1 stops a small bitmap from
        // getting a maximum below the fitted scale.
        mMax_Scale = Math.max(Math.min(mBitmapWidth / mOrigWidth, mBitmapHeight / mOrigHeight), MIN_SCALE);
        setImageMatrix(mImageMatrix);
        mPrevScale = MIN_SCALE;
        mIsZoomingIn = false;
        mIsZoomingOut = false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        setScaleType(ScaleType.MATRIX);
        // While zoomed, the parent is asked not to intercept, so horizontal drags pan the image
        // instead of being taken by the parent.
        getParent().requestDisallowInterceptTouchEvent(mSaveScale > MIN_SCALE);
        mScaleDetector.onTouchEvent(motionEvent);
        mGestureDetector.onTouchEvent(motionEvent);
        PointF point = new PointF(motionEvent.getX(), motionEvent.getY());
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastPoint.set(point);
                mStartPoint.set(mLastPoint);
                mCurrentMode = DRAG;
                mImageViewEventListener.onImageTouch();
                break;
            case MotionEvent.ACTION_UP:
                mCurrentMode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // onScaleBegin switches the mode to ZOOM before this switch runs, so moves during
                // a pinch do not also pan.
                if (mCurrentMode == DRAG) {
                    float dx = point.x - mLastPoint.x;
                    float dy = point.y - mLastPoint.y;
                    // Drags along an axis where the zoomed image fits inside the view are dropped,
                    // so a narrow image cannot slide sideways.
                    float fixDx = getFixDragTranslation(dx, getWidth(), mOrigWidth * mSaveScale);
                    float fixDy = getFixDragTranslation(dy, getHeight(), mOrigHeight * mSaveScale);
                    mImageMatrix.postTranslate(fixDx, fixDy);
                    fixTranslate();
                    mLastPoint.set(point.x, point.y);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mCurrentMode = NONE;
                break;
        }
        setImageMatrix(mImageMatrix);
        invalidate();
        return true;
    }

    public void refreshImageMatrix() {
        setScaleType(ScaleType.FIT_CENTER);
        setImageMatrix(mImageMatrix);
    }

    public void setImageViewEventListener(ImageViewEventListener listener) {
        this.mImageViewEventListener = listener;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size comes from the measure specs, so a zero-sized pass is skipped and leaves the
        // previous fit in place.
        float width = MeasureSpec.getSize(widthMeasureSpec);
        float height = MeasureSpec.getSize(heightMeasureSpec);
        if (width != 0f && height != 0f) {
            Drawable drawable = getDrawable();
            if (drawable != null && drawable.getIntrinsicWidth() != 0 && drawable.getIntrinsicHeight() != 0) {
                mBitmapWidth = drawable.getIntrinsicWidth();
                mBitmapHeight = drawable.getIntrinsicHeight();
                // Refitting only at scale 1 keeps a zoomed image's matrix across layout passes.
                if (mSaveScale == MIN_SCALE) {
                    fitToScreen();
                }
            }
        }
    }

    private float getFixDragTranslation(float dx, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return 0;
        }
        return dx;
    }

    private float getFixTranslation(float trans, float viewSize, float contentSize) {
        float minTranslation;
        float maxTranslation;

        // The allowed range depends on the content size. Content smaller than the view may sit
        // anywhere inside it; content larger must cover it, e.g. view 1080 and content 2160 allow
        // -1080 to 0, and a translation of 50 returns -50 to snap it back to the edge.
        if (contentSize <= viewSize) {
            minTranslation = 0f;
            maxTranslation = viewSize - contentSize;
        } else {
            minTranslation = viewSize - contentSize;
            maxTranslation = 0f;
        }

        if (trans < minTranslation) {
            return -trans + minTranslation;
        } else if (trans > maxTranslation) {
            return -trans + maxTranslation;
        }
        return 0;
    }

    private void fixTranslate() {
        float[] value = new float[9];
        mImageMatrix.getValues(value);

        float transX = value[Matrix.MTRANS_X];
        float transY = value[Matrix.MTRANS_Y];

        float fixTransX = getFixTranslation(transX, getWidth(), mOrigWidth * mSaveScale);
        float fixTransY = getFixTranslation(transY, getHeight(), mOrigHeight * mSaveScale);

        // The correction is applied as a further translation, so it shifts the current position
        // onto the nearest edge of the allowed range.
        if (fixTransX != 0f || fixTransY != 0f) {
            mImageMatrix.postTranslate(fixTransX, fixTransY);
        }
    }

    private void initialize() {
        super.setClickable(true);
        mLastPoint = new PointF();
        mStartPoint = new PointF();
        // A new matrix is created a few lines below; the fit applied in onMeasure is what puts a
        // real matrix on the view.
        setImageMatrix(mImageMatrix);
        mCurrentMode = NONE;

        mSaveScale = MIN_SCALE;
        mPrevScale = MIN_SCALE;

        isZoomEnabled = true;

        mImageMatrix = new Matrix();
        setOnTouchListener(this);

        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        mGestureDetector = new GestureDetectorCompat(getContext(), new GestureListener());
    }

    interface ImageViewEventListener {
        void onImageTouch();

        void onImageZoomStateChanged(boolean zoomed);

        void onUpdateViewVisibilityRequested(boolean singleClicked);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        GestureListener() {
        }

        /**
         * Double tap resets to the fitted view and reports both zoomed-out state and that the
         * single-tap toggle is cleared.
         */
        public boolean onDoubleTap(MotionEvent e) {
            fitToScreen();
            mIsSingleClicked = false;
            mImageViewEventListener.onImageZoomStateChanged(false);
            mImageViewEventListener.onUpdateViewVisibilityRequested(mIsSingleClicked);
            return true;
        }

        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Each confirmed single tap flips the flag, so taps alternate the visibility request
            // the listener receives.
            mIsSingleClicked = !mIsSingleClicked;
            mImageViewEventListener.onUpdateViewVisibilityRequested(mIsSingleClicked);
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        ScaleListener() {
        }

        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            float scaleFactor = scaleGestureDetector.getScaleFactor();
            float origScale = mSaveScale;
            // Example: at scale 3.5, a factor of 1.2 gives 4.2, above a 3.70 maximum, so the scale
            // is clamped and the factor becomes 3.70/3.5 so the matrix lands exactly on the limit.
            mSaveScale *= scaleFactor;
            if (mSaveScale > mMax_Scale) {
                mSaveScale = mMax_Scale;
                scaleFactor = mMax_Scale / origScale;
            } else if (mSaveScale < MIN_SCALE) {
                mSaveScale = MIN_SCALE;
                scaleFactor = MIN_SCALE / origScale;
            } else {
                if (mSaveScale < MIN_SCALE && mIsMinReached) {
                    return true;
                }
                if (mSaveScale > MIN_SCALE) {
                    mIsMinReached = false;
                }
            }

            // The direction flags make each pinch report and log a zoom direction once per change
            // of direction, not on every scale event.
            if (mSaveScale > mPrevScale && !mIsZoomingIn) {
                mIsZoomingIn = true;
                mIsZoomingOut = false;
                mImageViewEventListener.onImageZoomStateChanged(true);
                SamsungAnalyticsLogUtil.sendSALog("0191");
            } else if (mSaveScale < mPrevScale && !mIsZoomingOut) {
                mIsZoomingOut = true;
                mIsZoomingIn = false;
                mImageViewEventListener.onImageZoomStateChanged(true);
                SamsungAnalyticsLogUtil.sendSALog("0192");
            }

            // Scaling about the pinch focus keeps the point under the fingers fixed; fixTranslate
            // then pulls any exposed edge back.
            mImageMatrix.postScale(scaleFactor, scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
            mPrevScale = mSaveScale;
            fixTranslate();
            // Reaching the minimum refits the image so rounding left in the matrix does not drift
            // the position.
            if (mSaveScale == MIN_SCALE) {
                mIsMinReached = true;
                fitToScreen();
                mImageViewEventListener.onImageZoomStateChanged(false);
            }
            return true;
        }

        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            // Returning false refuses the gesture, so the detector does not send scale events
            // while zoom is disabled.
            if (!isZoomEnabled) {
                return false;
            }
            mCurrentMode = ZOOM;
            return true;
        }

        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            // Ending a pinch at or below the fitted scale snaps back to the fit, and clearing the
            // flags lets the next pinch report its direction again.
            if (mSaveScale <= MIN_SCALE) {
                fitToScreen();
                mImageViewEventListener.onImageZoomStateChanged(false);
            }
            mIsMinReached = false;
            mIsZoomingIn = false;
            mIsZoomingOut = false;
        }
    }

}
