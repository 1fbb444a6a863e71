/*
 * Lets the user frame a bitmap inside a fixed window by panning, pinching, rotating and flipping
 * it, and then crops a bitmap to that framing. The outer view works out the window rectangle from
 * the layout state and orientation, darkens everything outside it and draws corner handles. The
 * inner ZoomHelper keeps the image's four on-screen corners in mZoomImgPoints and turns them into
 * the image matrix by mapping mBitmapPoints onto them. Gestures, window changes, rotate and flip
 * all edit those corners, and validatePan then shifts the image back so it covers the window.
 * setImageBitmap must run first, because most operations are skipped while mBitmapPoints is null.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.Arrays;

/**
 * Image view whose displayed bitmap is placed by corner points rather than a scale type, with a
 * dimmed mask and corner handles around the crop window.
 */
public class ZoomImageView extends ImageView {
    private static final String TAG = "ZoomImageView";
    private Paint mTransparentColor;
    private Paint mGreyColor;
    private Paint mBorderPaint;
    /**
     * Crop window in view pixels; prepareWindowRect always makes its width three quarters of its
     * height.
     */
    private RectF mWindowRect;
    /**
     * Copy of the window taken just before it is recomputed, so the current zoom and centre can be
     * carried over to the new window.
     */
    private RectF mOldWindowRect;
    private float mBorderThickness;
    /**
     * On-screen corners of the displayed image as x,y pairs, in the same order as mBitmapPoints:
     * top-left, top-right, bottom-right, bottom-left after a reset. Flips and rotations move the
     * points, so the first pair can end up at another on-screen corner.
     */
    private float[] mZoomImgPoints;
    /**
     * Corners of the current bitmap in its own pixels; a null value marks that no bitmap has been
     * set yet.
     */
    private float[] mBitmapPoints;
    private int mBmpWidth;  //Bitmap width
    private int mBmpHeight; //Bitmap height
    private LayoutState mLayoutState;
    private int mOrientation;
    /**
     * Output width that getCroppedPoints scales the crop matrix to.
     */
    private final int SOLUTION_IMAGE_WIDTH = 3000;
    /**
     * True while a touch or pinch is in progress inside the window; onDraw uses a lighter outside
     * dim while it is set.
     */
    private boolean mIsUserActive = false;
    /**
     * Window rectangle with an inverse fill, so it covers everything outside the window and
     * clipping to it excludes the window itself.
     */
    private Path mPath;
    /**
     * How far each corner handle extends past the window edge.
     */
    private int mHandlerThickness;
    private ZoomHelper mZoomHelper;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mZoomImgPoints = new float[8];
        mPath = new Path();
        Log.i(TAG, "ZoomImageView: ");

        // ZoomHelper is an inner class, so it reads and edits this view's window, corner arrays
        // and image matrix directly; it also receives every touch.
        mZoomHelper = new ZoomHelper();
        setOnTouchListener(mZoomHelper);

        mBorderPaint = new Paint();
        mBorderPaint.setColor(Color.WHITE);
        mBorderThickness = getResources().getDimension(R.dimen.multi_exposure_preview_border_thickness);
        mBorderPaint.setStrokeWidth(mBorderThickness);
        mBorderPaint.setStyle(Paint.Style.STROKE);

        mTransparentColor = new Paint();
        mTransparentColor.setColor(Color.TRANSPARENT);
        mTransparentColor.setStrokeWidth(10);

        mGreyColor = new Paint();
        mGreyColor.setColor(Color.TRANSPARENT);
        mGreyColor.setStrokeWidth(10);

        mHandlerThickness = (int) context.getResources().getDimension(R.dimen.multi_exposure_zoom_image_view_handler_thickness);
    }

    /**
     * Rebuilds the window and mask after a layout or orientation change. The old window is copied
     * first because updateImageOnOrientation scales by the ratio of old to new window sizes; on
     * the first call there is no old window and the image is left unchanged.
     */
    private void prepareRectForImage() {
        if (null != mWindowRect) {
            mOldWindowRect = new RectF(mWindowRect);
        }
        prepareWindowRect();
        if (null != mBitmapPoints) {
            mZoomHelper.updateImageOnOrientation();
        }
        mPath.reset();
        // A copy of the window goes into the path, so later changes to mWindowRect do not move the
        // mask until this method runs again.
        mPath.addRect(new RectF(mWindowRect), Path.Direction.CW);
        mPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        invalidate();
    }

    /**
     * Recomputes the window and fits the image to it from scratch. Unlike prepareRectForImage, it
     * neither rebuilds the mask path nor invalidates.
     */
    private void resetWindowRect() {
        Log.i(TAG, "resetWindowRect: ");
        prepareWindowRect();
        if (null != mBitmapPoints) {
            mZoomHelper.resetImage();
        }
    }
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.i(TAG, "onSizeChanged: " + w + " : " + h + " : " + oldw + " : " + oldh);
    }
    public void onOrientationChange(int orientation) {
        Log.i(TAG, "onOrientationChange: " + orientation);
        mOrientation = orientation;
        prepareRectForImage();
    }

    /**
     * The bitmap must be non-null. Its size and corner array are recorded before resetWindowRect,
     * which needs them to fit the image to the window.
     */
    @Override
    public void setImageBitmap(Bitmap bmp) {
        mBmpWidth = bmp.getWidth();
        mBmpHeight = bmp.getHeight();
        Log.i(TAG, "setImageBitmap: " + bmp.getWidth() + " : " + bmp.getHeight());
        mBitmapPoints = new float[]{0, 0, mBmpWidth, 0, mBmpWidth, mBmpHeight, 0, mBmpHeight};
        super.setImageBitmap(bmp);
        resetWindowRect();
    }

    /**
     * The clip is applied after drawing the path, so the dim colour and everything drawn after it,
     * border and handles included, only show outside the window. The two dim colours differ only
     * in alpha.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mWindowRect != null) {
            canvas.drawRect(mWindowRect, mTransparentColor);
            canvas.drawPath(mPath, mGreyColor);
            canvas.clipPath(mPath);
            if (mIsUserActive) {
                canvas.drawColor(Color.parseColor("#80000000"));
            } else {
                canvas.drawColor(Color.parseColor("#ff000000"));
            }
            canvas.drawRect(mWindowRect, mBorderPaint);

            // Top Left
            Drawable topLeftDrawable = getContext().getDrawable(2131232693);
            // Each handle starts mHandlerThickness outside its corner and reaches its intrinsic
            // size inward. With left 100, thickness 4 and intrinsic width 40, the top-left handle
            // spans x from 96 to 140.
            topLeftDrawable.setBounds(((int) mWindowRect.left) - mHandlerThickness, ((int) mWindowRect.top) - mHandlerThickness,
                    ((int) mWindowRect.left) + topLeftDrawable.getIntrinsicWidth(), ((int) mWindowRect.top) + topLeftDrawable.getIntrinsicHeight());
            topLeftDrawable.draw(canvas);

            // Top Right
            Drawable topRightDrawable = getContext().getDrawable(2131232694);
            topRightDrawable.setBounds(((int) mWindowRect.right) - topRightDrawable.getIntrinsicWidth(), ((int) mWindowRect.top) - mHandlerThickness,
                    ((int) mWindowRect.right) + mHandlerThickness, ((int) mWindowRect.top) + topRightDrawable.getIntrinsicHeight());
            topRightDrawable.draw(canvas);

            // Bottom Right
            Drawable bottomRightDrawable = getContext().getDrawable(2131232695);
            bottomRightDrawable.setBounds(((int) mWindowRect.right) - bottomRightDrawable.getIntrinsicWidth(), ((int) mWindowRect.bottom) - bottomRightDrawable.getIntrinsicHeight(),
                    ((int) mWindowRect.right) + mHandlerThickness, ((int) mWindowRect.bottom) + mHandlerThickness);
            bottomRightDrawable.draw(canvas);

            // Bottom Left
            Drawable bottomLeftDrawable = getContext().getDrawable(2131232696);
            bottomLeftDrawable.setBounds(((int) mWindowRect.left) - mHandlerThickness, ((int) mWindowRect.bottom) - bottomLeftDrawable.getIntrinsicHeight(),
                    ((int) mWindowRect.left) + bottomLeftDrawable.getIntrinsicWidth(), ((int) mWindowRect.bottom) + mHandlerThickness);
            bottomLeftDrawable.draw(canvas);
        }
    }

    /**
     * Picks the window origin and height (diameter) from dimensions that depend on the flex layout
     * type and the portrait or landscape state. The width is then derived as diameter * 3 / 4, so
     * a diameter of 800 gives a 600 by 800 window.
     */
    public void prepareWindowRect() {
        Log.i(TAG, "prepareWindowRect: " + mOrientation);
        float left = 0;
        float top = 0;
        float diameter = 0;
        if (null != mLayoutState
                && mLayoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL && FoldUtil.isPortrait(getContext())) {
            left = getResources().getDimension(R.dimen.multi_exposure_flex_mode_parent_window_rect_left_landscape);
            top = getResources().getDimension(R.dimen.multi_exposure_flex_mode_parent_window_rect_top_landscape);
            getResources().getDimension(2131166596);
            diameter = getResources().getDimension(R.dimen.multi_exposure_flex_mode_parent_window_rect_diameter_landscape);

        } else if (null != mLayoutState
                && mLayoutState.getType() == LayoutState.Type.FLEX_VERTICAL && FoldUtil.isLandscape(getContext())) {
            left = getResources().getDimension(R.dimen.multi_exposure_flex_mode_parent_window_rect_left_landscape_flex_mode_vertical);
            top = getResources().getDimension(R.dimen.multi_exposure_flex_mode_parent_window_rect_top_landscape_flex_mode_vertical);
            getResources().getDimension(2131166594);
            diameter = getResources().getDimension(R.dimen.multi_exposure_flex_mode_parent_window_rect_diameter_landscape_flex_mode_vertical);

        } else if (FoldUtil.isPortrait(getContext())) {
            left = getResources().getDimension(R.dimen.multi_exposure_parent_window_rect_left_landscape);
            top = getResources().getDimension(R.dimen.multi_exposure_parent_window_rect_top_landscape);
            getResources().getDimension(2131166595);
            diameter = getResources().getDimension(R.dimen.multi_exposure_parent_window_rect_diameter_landscape);

        } else {
            top = getResources().getDimension(R.dimen.multi_exposure_parent_window_rect_top);
            float rectWidth = getResources().getDimension(2131166593);
            diameter = getResources().getDimension(R.dimen.multi_exposure_parent_window_rect_diameter);
            if (FoldUtil.isFoldableDevice()) {
                // Center the window horizontally on the screen
                left = (Util.getScreenPixels(getContext()).getWidth() - rectWidth) / 2;
            } else {
                left = getResources().getDimension(R.dimen.multi_exposure_parent_window_rect_left);
            }
        }
        mWindowRect = new RectF(left, top, left + (diameter * 3 / 4), top + diameter);
    }

    /**
     * A new layout state can select another branch in prepareWindowRect, so the window is rebuilt
     * and the image is rescaled to it.
     */
    public void updateLayoutState(final LayoutState layoutState) {
        mLayoutState = layoutState;
        prepareRectForImage();
    }

    /**
     * Does nothing until a bitmap has been set; otherwise the helper would work on empty corner
     * arrays.
     */
    public void doRotate() {
        Log.i(TAG, "doRotate: ");
        if (null != mBitmapPoints) {
            mZoomHelper.doRotate();
        }
    }

    public void doFlip() {
        Log.i(TAG, "doFlip: ");
        if (null != mBitmapPoints) {
            mZoomHelper.doFlip();
        }
    }

    public void setMaxZoom(float maxZoom) {
        Log.i(TAG, "setMaxZoom: " + maxZoom);
        mZoomHelper.setMaxZoom(maxZoom);
    }

    /**
     * The given bitmap may be larger than the one on screen. The crop follows its own size, as
     * long as it has the same aspect ratio as the displayed image.
     */
    public Bitmap getCroppedBitmap(Bitmap originalBitmap) {
        Log.i(TAG, "getCroppedBitmap: ");
        return mZoomHelper.getCroppedBitmap(originalBitmap);
    }

    public Matrix getSolMatrix() {
        return mZoomHelper.getSolMatrix();
    }

    /**
     * Stores the crop matrix in the helper; call it before getSolMatrix, which otherwise returns
     * an identity matrix or the result of an earlier call.
     */
    public void getCroppedPoints(int width, int height) {
        mZoomHelper.getCroppedPoints(width, height);
    }

    public boolean isUserActive() {
        return mIsUserActive;
    }

    /**
     * Owns the zoom state: mScale is view pixels per bitmap pixel, kept between mMinScale and
     * mMaxScale by the gesture and rotate paths. mRotation is a quarter-turn count in degrees.
     */
    public class ZoomHelper implements View.OnTouchListener, GestureDetector.OnGestureListener,
            ScaleGestureDetector.OnScaleGestureListener {

        private final static String TAG = "ZoomHelper";
        /**
         * Smallest scale at which the image, in its current rotation, still covers the whole
         * window.
         */
        private float mMinScale;
        /**
         * Upper zoom limit from setMaxZoom; the recompute paths raise it to at least mMinScale.
         */
        private float mMaxScale;
        private float mScale;
        private GestureDetector mGestureDetector;
        private ScaleGestureDetector mScaleGestureDetector;
        /**
         * One of 0, 270, 180 or 90; doRotate subtracts 90 and wraps below zero, and resetImage
         * sets it back to 0.
         */
        private int mRotation = 0;
        /**
         * Starts as an identity matrix; getCroppedPoints replaces it.
         */
        private Matrix mCumulatedMatrix;

        public ZoomHelper() {
            mCumulatedMatrix = new Matrix();
            Log.i(TAG, "ZoomHelper: ");
            mScaleGestureDetector = new ScaleGestureDetector(getContext(), this);
            mGestureDetector = new GestureDetector(getContext(), this);
        }

        /**
         * Maps the given bitmap's corners onto the current on-screen image corners, then inverts
         * that mapping to carry the window's corners into bitmap pixels. The crop size is measured
         * there. A second mapping sends that quadrilateral to an upright width by height
         * rectangle, and the bitmap is drawn through it. Example: a 4000 pixel wide bitmap shown
         * 1000 pixels wide under a 600 pixel window gives a crop 2400 pixels wide.
         */
        private Bitmap getCroppedBitmap(Bitmap originalBitmap) {
            Log.i(TAG, "getCroppedBitmap: ");
            float[] originalBmpPoints = {0, 0, originalBitmap.getWidth(), 0, originalBitmap.getWidth(),
                    originalBitmap.getHeight(), 0, originalBitmap.getHeight()};
            Matrix biggerMatrix = new Matrix();
            biggerMatrix.setPolyToPoly(originalBmpPoints, 0, mZoomImgPoints, 0, 4);
            Matrix finalMatrix = new Matrix();
            biggerMatrix.invert(finalMatrix);
            float[] cropDimens = {mWindowRect.left, mWindowRect.top, mWindowRect.right, mWindowRect.top,
                    mWindowRect.right, mWindowRect.bottom, mWindowRect.left, mWindowRect.bottom};
            finalMatrix.mapPoints(cropDimens);
            float width, height;
            // After a quarter turn the window's top edge runs along the bitmap's y axis, so width
            // and height are read from the other coordinates of the mapped corners.
            if (mRotation == 0 || mRotation == 180) {
                width = Math.abs(cropDimens[0] - cropDimens[2]);
                height = Math.abs(cropDimens[1] - cropDimens[7]);
            } else {
                width = Math.abs(cropDimens[1] - cropDimens[3]);
                height = Math.abs(cropDimens[0] - cropDimens[6]);
            }
            float[] cropPoints = {0, 0, width, 0, width, height, 0, height};
            finalMatrix.setPolyToPoly(Arrays.copyOf(cropDimens, cropDimens.length), 0, cropPoints, 0, 4);
            // Fractional sizes are truncated to whole pixels.
            Bitmap cropBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cropBitmap);
            canvas.drawBitmap(originalBitmap, finalMatrix, null);
            return cropBitmap;
        }

        private boolean isTouchInsideWindow(float x, float y) {
            // The touch coordinates are cut to whole pixels before the test.
            return mWindowRect.contains((int) x, (int) y);
        }

        /**
         * Fits the image so it covers the window at the lowest possible scale, centred on it.
         * Example: a 4000x3000 bitmap (ratio 1.33) in a 600x800 window (ratio 0.75) is relatively
         * wider, so mMinScale = 800 / 3000 = 0.267, giving 1067x800 centred with the sides
         * overflowing. Every corner is recomputed, so earlier pans, zooms and flips are dropped.
         */
        private void resetImage() {
            Log.i(TAG, "resetImage: " + mBmpWidth + " : " + mBmpHeight + " : " + mWindowRect.width() + " : " + mWindowRect.height());
            if (((float) mBmpWidth / mBmpHeight) > (mWindowRect.width() / mWindowRect.height())) {
                mMinScale = mWindowRect.height() / (float) mBmpHeight;
            } else {
                mMinScale = mWindowRect.width() / (float) mBmpWidth;
            }
            // Keeps the clamp range non-empty when the configured maximum is below the new fit
            // scale.
            mMaxScale = Math.max(mMinScale, mMaxScale);
            mScale = mMinScale;
            float scaledWidth = mBmpWidth * mScale;
            float scaledHeight = mBmpHeight * mScale;
            int signX = 1;
            int signY = 1;
            for (int i = 0; i < 4; i++) {
                // i = 0..3 gives sign pairs (-,-), (+,-), (+,+), (-,+), which is the same corner
                // order as mBitmapPoints.
                signX = (i == 0 || i == 3) ? -1 : 1;
                signY = (i == 0 || i == 1) ? -1 : 1;
                mZoomImgPoints[i * 2] = mWindowRect.centerX() + (scaledWidth / 2) * signX;     //x
                mZoomImgPoints[i * 2 + 1] = mWindowRect.centerY() + (scaledHeight / 2) * signY; //y
            }
            mRotation = 0;
            updateMatrix();
        }


        /**
         * Pushes the corner array to the view by mapping the bitmap's four corners onto it.
         * Changes to mZoomImgPoints do not show until this runs.
         */
        private void updateMatrix() {
            Matrix matrix = new Matrix();
            matrix.setPolyToPoly(mBitmapPoints, 0, mZoomImgPoints, 0, 4);
            setImageMatrix(matrix);
        }

        /**
         * Finds the bounding box of the image corners and shifts all four so no gap shows between
         * the image and the window edges. Example: window left 100 with the image's left edge at
         * 130 gives xDiff = -30. The shift is returned so doRotate can animate it.
         */
        private float[] validatePan() {
            float left = (float) Integer.MAX_VALUE;
            float top = (float) Integer.MAX_VALUE;
            float right = (float) Integer.MIN_VALUE;
            float bottom = (float) Integer.MIN_VALUE;
            for (int i = 0; i < 4; i++) {
                left = Math.min(left, mZoomImgPoints[i * 2]);     //x
                top = Math.min(top, mZoomImgPoints[i * 2 + 1]);   //y
                right = Math.max(right, mZoomImgPoints[i * 2]);   //x
                bottom = Math.max(bottom, mZoomImgPoints[i * 2 + 1]); //y
            }
            float xDiff = 0;
            float yDiff = 0;
            if (left > mWindowRect.left) {
                xDiff = mWindowRect.left - left;
            }
            if (right < mWindowRect.right) {
                xDiff = mWindowRect.right - right;
            }
            if (top > mWindowRect.top) {
                yDiff = mWindowRect.top - top;
            }
            if (bottom < mWindowRect.bottom) {
                yDiff = mWindowRect.bottom - bottom;
            }
            if ((xDiff != 0) || (yDiff != 0)) {
                for (int i = 0; i < 4; i++) {
                    mZoomImgPoints[i * 2] += xDiff;     //x
                    mZoomImgPoints[i * 2 + 1] += yDiff; //y
                }
            }
            return new float[]{xDiff, yDiff};
        }

        /**
         * Carries the current framing over to a new window. The scale changes by the ratio of new
         * to old window height (or width, for relatively taller images) around the old centre, is
         * clamped to the range, and the image then moves by the centre offset. Example: window
         * height 800 to 600 with mScale 0.4 gives 0.3, which is kept if mMinScale = 600 / 3000 =
         * 0.2.
         */
        public void updateImageOnOrientation() {
            // Translation + Scale + Comparison of new image width & window width / Translation + Scale + Comparison of new image height & window height
            Log.i(TAG, "updateImageOnOrientation: ");
            if (null == mOldWindowRect) {
                return;
            }
            float oldCenterX = mOldWindowRect.centerX();
            float oldCenterY = mOldWindowRect.centerY();
            float newCenterX = mWindowRect.centerX();
            float newCenterY = mWindowRect.centerY();
            float ratioWidth = 1, ratioHeight = 1, newScale = 1;
            // At 90 or 270 degrees the image shows the bitmap's height across the screen, so its
            // dimensions swap before the aspect comparison.
            int imageWidth = (mRotation == 0 || mRotation == 180) ? mBmpWidth : mBmpHeight;
            int imageHeight = (mRotation == 0 || mRotation == 180) ? mBmpHeight : mBmpWidth;
            if (((float) imageWidth / imageHeight) > (mWindowRect.width() / mWindowRect.height())) {
                ratioHeight = mWindowRect.height() / mOldWindowRect.height();
                newScale = ratioHeight * mScale;
                mMinScale = mWindowRect.height() / (float) imageHeight;
            } else {
                ratioWidth = mWindowRect.width() / mOldWindowRect.width();
                newScale = ratioWidth * mScale;
                mMinScale = mWindowRect.width() / (float) imageWidth;
            }
            mMaxScale = Math.max(mMinScale, mMaxScale);
            Log.i(TAG, "updateImageOnOrientation, new current scale:" + newScale + ", new min scale:" + mMinScale + ", previous scale: " + mScale + ", rotation:" + mRotation);
            Matrix matrix = new Matrix();
            if (newScale < mMinScale) {
                matrix.postScale(mMinScale / mScale, mMinScale / mScale, oldCenterX, oldCenterY);
                mScale = mMinScale;
            } else if (newScale > mMaxScale) {
                matrix.postScale(mMaxScale / mScale, mMaxScale / mScale, oldCenterX, oldCenterY);
                mScale = mMaxScale;
            } else {
                matrix.postScale(newScale / mScale, newScale / mScale, oldCenterX, oldCenterY);
                mScale = newScale;
            }
            // The scale is applied around the old centre before the translation, so the point that
            // was centred in the old window ends up centred in the new one.
            matrix.mapPoints(mZoomImgPoints);
            for (int i = 0; i < 4; i++) {
                mZoomImgPoints[i * 2] += newCenterX - oldCenterX;     //x
                mZoomImgPoints[i * 2 + 1] += newCenterY - oldCenterY; //y
            }
            validatePan();
            updateMatrix();
        }

        /**
         * Mirrors the corners horizontally about the window centre, which reverses their
         * left-right order so the mapped image is mirrored. The old corners are kept so the
         * animation can run from the current picture; the final corners are shown by updateMatrix
         * when the animation ends.
         */
        public void doFlip() {
            Log.i(TAG, "doFlip: ");
            float[] oldZoomImgPoints = Arrays.copyOf(mZoomImgPoints, mZoomImgPoints.length);
            float centerX = mWindowRect.centerX();
            float centerY = mWindowRect.centerY();
            Matrix matrix = new Matrix();
            matrix.setScale(-1, 1, centerX, centerY);
            matrix.mapPoints(mZoomImgPoints);
            validatePan();
            doFlipAnimation(oldZoomImgPoints);
        }

        /**
         * Turns the image a quarter turn counterclockwise about the window centre, since the y
         * axis points down on screen. The minimum scale is recomputed for the swapped dimensions
         * and, if needed, the image is zoomed up before turning. Example: 4000x3000 in 600x800
         * becomes 3000x4000; its ratio equals the window's, so mMinScale = 600 / 3000 = 0.2.
         */
        public void doRotate() {
            // Copied before any zoom or turn, so the animation starts from what is currently on
            // screen.
            float[] oldZoomImgPoints = Arrays.copyOf(mZoomImgPoints, mZoomImgPoints.length);
            float oldScale = mScale;
            int oldRotation = mRotation;
            oldRotation -= 90;
            if (oldRotation < 0) {
                oldRotation += 360;
            }
            mRotation = oldRotation;

            float centerX = mWindowRect.centerX();
            float centerY = mWindowRect.centerY();
            int originalWidth = (mRotation == 0 || mRotation == 180) ? mBmpWidth : mBmpHeight;
            int originalHeight = (mRotation == 0 || mRotation == 180) ? mBmpHeight : mBmpWidth;
            if (((float) originalWidth / originalHeight) > (mWindowRect.width() / mWindowRect.height())) {
                mMinScale = mWindowRect.height() / (float) originalHeight;
            } else {
                mMinScale = mWindowRect.width() / (float) originalWidth;
            }

            mMaxScale = Math.max(mMinScale, mMaxScale);
            if (mScale < mMinScale) {
                Matrix zoomingMatrix = new Matrix();
                zoomingMatrix.postScale(mMinScale / mScale, mMinScale / mScale, centerX, centerY);
                zoomingMatrix.mapPoints(mZoomImgPoints);
                validatePan();
                mScale = mMinScale;
            }
            // Scale after any forced zoom, and the end value of the animation's scale track.
            float previousScale = mScale;
            Log.i(TAG, "doRotate: mMinScale:" + mMinScale + ", mScale:" + mScale + ", rotation:" + mRotation);
            Matrix matrix = new Matrix();
            matrix.postRotate(-90, centerX, centerY);
            matrix.mapPoints(mZoomImgPoints);
            // The shift made by this validatePan is handed to the animation so the image slides
            // into place rather than jumping.
            float[] diffXY = validatePan();
            doRotateAnim(oldZoomImgPoints, oldScale, previousScale, diffXY[0], diffXY[1]);
        }

        /**
         * Each frame rebuilds the corners from the pre-rotation copy: turn by 0 to -90 degrees and
         * scale by the animated scale over oldScale, both about the window centre, then shift by
         * the animated pan offset. When it ends, updateMatrix snaps to the exact mZoomImgPoints
         * already stored by doRotate.
         */
        public void doRotateAnim(float[] oldZoomImgPoints, float oldScale, float previousScale, float xDiff, float yDiff) {
            Log.i(TAG, "doRotateAnim: ");
            ValueAnimator valueAnimator = new ValueAnimator();
            valueAnimator.setValues(PropertyValuesHolder.ofFloat("scale", oldScale, previousScale),
                    PropertyValuesHolder.ofFloat("rotation", 0, -90),
                    PropertyValuesHolder.ofFloat("diffX", 0, xDiff),
                    PropertyValuesHolder.ofFloat("diffY", 0, yDiff));
            valueAnimator.setDuration(250);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.addUpdateListener(animation -> {
                float currentScaleValue = (Float) valueAnimator.getAnimatedValue("scale");
                float rotationValue = (Float) valueAnimator.getAnimatedValue("rotation");
                float xDiffValue = (Float) valueAnimator.getAnimatedValue("diffX");
                float yDiffValue = (Float) valueAnimator.getAnimatedValue("diffY");
                float[] polyPoints = new float[8];
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationValue, mWindowRect.centerX(), mWindowRect.centerY());
                matrix.postScale(currentScaleValue / oldScale, currentScaleValue / oldScale, mWindowRect.centerX(), mWindowRect.centerY());
                matrix.postTranslate(xDiffValue, yDiffValue);
                matrix.mapPoints(polyPoints, oldZoomImgPoints);
                // setPolyToPoly overwrites the same matrix, which only served to map the corners
                // above.
                matrix.setPolyToPoly(mBitmapPoints, 0, polyPoints, 0, 4);
                setImageMatrix(matrix);
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    updateMatrix();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.start();
        }

        /**
         * Animates the horizontal scale from 1 to -1 about the window centre, applied to the
         * pre-flip corners, so the image narrows to a line and opens mirrored. updateMatrix at the
         * end shows the stored flipped corners.
         */
        public void doFlipAnimation(float[] oldZoomImgPoints) {
            ValueAnimator valueAnimator = new ValueAnimator();
            valueAnimator.setValues(PropertyValuesHolder.ofFloat("scale", 1.0f, -1.0f));
            valueAnimator.setDuration(250);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.addUpdateListener(animation -> {
                float currentScale = (Float) valueAnimator.getAnimatedValue("scale");

                float[] polyPoints = new float[8];
                Matrix matrix = new Matrix();
                matrix.postScale(currentScale, 1, mWindowRect.centerX(), mWindowRect.centerY());
                matrix.mapPoints(polyPoints, oldZoomImgPoints);
                matrix.setPolyToPoly(mBitmapPoints, 0, polyPoints, 0, 4);
                setImageMatrix(matrix);
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    updateMatrix();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.start();
        }

        /**
         * Uses the same inverse mapping as getCroppedBitmap, but stores the crop matrix instead of
         * drawing. It then scales it so the crop's width becomes SOLUTION_IMAGE_WIDTH; a 1500
         * pixel crop width gives a factor of 2. The returned rectangle is the unscaled crop size
         * in the given bitmap's pixels.
         */
        public RectF getCroppedPoints(int bmpWidth, int bmpHeight) {
            Log.i(TAG, "getCroppedPoints: " + bmpWidth + " : " + bmpHeight);
            float[] originalBmpPoints = {0, 0, bmpWidth, 0, bmpWidth, bmpHeight, 0, bmpHeight};
            Matrix biggerMatrix = new Matrix();
            biggerMatrix.setPolyToPoly(originalBmpPoints, 0, mZoomImgPoints, 0, 4);
            Matrix finalMatrix = new Matrix();
            biggerMatrix.invert(finalMatrix);
            float[] cropDimens = {mWindowRect.left, mWindowRect.top, mWindowRect.right, mWindowRect.top,
                    mWindowRect.right, mWindowRect.bottom, mWindowRect.left, mWindowRect.bottom};
            finalMatrix.mapPoints(cropDimens);
            float width, height;
            if (mRotation == 0 || mRotation == 180) {
                width = Math.abs(cropDimens[0] - cropDimens[2]);
                height = Math.abs(cropDimens[1] - cropDimens[7]);
            } else {
                width = Math.abs(cropDimens[1] - cropDimens[3]);
                height = Math.abs(cropDimens[0] - cropDimens[6]);
            }
            float[] cropPoints = {0, 0, width, 0, width, height, 0, height};
            finalMatrix.setPolyToPoly(Arrays.copyOf(cropDimens, cropDimens.length), 0, cropPoints, 0, 4);
            mCumulatedMatrix = new Matrix();
            mCumulatedMatrix.postConcat(finalMatrix);
            float optimalScale = SOLUTION_IMAGE_WIDTH / width;
            mCumulatedMatrix.postScale(optimalScale, optimalScale);
            RectF rectF = new RectF(0, 0, width, height);
            return rectF;
        }

        /**
         * Not checked here; the next resetImage, updateImageOnOrientation or doRotate raises it to
         * at least mMinScale, and onScale lets the minimum win meanwhile.
         */
        public void setMaxZoom(float maxZoom) {
            mMaxScale = maxZoom;
        }

        /**
         * Returns the stored matrix itself, not a copy.
         */
        public Matrix getSolMatrix() {
            return mCumulatedMatrix;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        /**
         * distanceX and distanceY are the previous position minus the current one, so subtracting
         * them makes the image follow the finger. The view is redrawn through updateMatrix in
         * onTouch.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            for (int i = 0; i < 4; i++) {
                mZoomImgPoints[i * 2] -= distanceX;     //x
                mZoomImgPoints[i * 2 + 1] -= distanceY; //y
            }
            validatePan();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        /**
         * A touch outside the window clears the active state and is not consumed, even in the
         * middle of a drag. Inside it, both detectors update the corners first, then updateMatrix
         * shows the result and the active flag follows the action.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!isTouchInsideWindow(event.getX(), event.getY())) {
                Log.w(TAG, "Touch is outside the windowRect.");
                mIsUserActive = false;
                invalidate();
                return false;
            }
            if (null != mBitmapPoints) {
                mGestureDetector.onTouchEvent(event);
                mScaleGestureDetector.onTouchEvent(event);
                updateMatrix();

                // getAction is not masked, so pointer down and up events of a pinch match none of
                // these cases and leave the flag as the scale callbacks set it.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mIsUserActive = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        mIsUserActive = false;
                        // Sends an analytics event each time a finger lifts inside the window.
                        SamsungAnalyticsLogUtil.sendSALog("003", "0228");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mIsUserActive = true;
                        break;
                }
                invalidate();
            }
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Clamps the pinched scale to the range, with the minimum taking priority, and turns
            // it back into a step factor. Example: mScale 0.3, gesture factor 1.5 and mMaxScale
            // 0.4 give 0.4, a step of 1.333.
            float newScale = Math.max(Math.min(mScale * detector.getScaleFactor(), mMaxScale), mMinScale);
            float scaleFactor = newScale / mScale;
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();
            Matrix matrix = new Matrix();
            // Scaling about the pinch focus keeps the image point under the fingers in place,
            // apart from any shift from validatePan.
            matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            matrix.mapPoints(mZoomImgPoints);
            validatePan();
            mScale = newScale;
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Set here as well as in onTouch, so the lighter dim shows for the whole pinch.
            mIsUserActive = true;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            mIsUserActive = false;
            // Redraws so the full dim is restored as soon as the pinch ends.
            invalidate();
        }
    }
}
