/*
 * Image view for the widget cropper that lets the user pan and pinch-zoom an image behind a fixed,
 * centred crop area and export that area as a bitmap. The whole transform lives in imageMatrix.
 * scaleImage, driven by the scale gesture listener, scales it within the zoom limits and corrects
 * the translation, while onTouchEvent pans it and applies it. Touches are also mapped into
 * unscaled image space and hit-tested against the base class polygon to pick a corner, edge or
 * area handle. setImageBitmap records the image size and resets the zoom.
 */
package com.samsung.android.app.galaxyraw.cropper.view;

import app.camera.adapter.ConsumerAdapter;

import app.cropper.Handle;

import app.cropper.Polygon;

import app.cropper.CropImageView;
import app.cropper.ScaleListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SizeF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Optional;

import app.cropper.CropUtil;



import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;

public class WidgetImageView extends CropImageView {
    /**
     * Zoom factor tracked alongside imageMatrix; scaleImage keeps it within minScale to maxScale,
     * 1 to 5 by default.
     */
    public float currentScale = 1.0f;
    public float minScale = 1.0f;
    public float maxScale = 5.0f;
    /**
     * Set on a down event and cleared on up, cancel or a secondary pointer lifting; move events
     * pan only while it is set.
     */
    public boolean isDragging;
    /**
     * Down position in mapped coordinates; each move pans by its offset from this point.
     */
    public PointF touchStart;
    public final ScaleGestureDetector scaleDetector;
    public int imageWidth;
    public int imageHeight;
    /**
     * Reused on each touch: the image's rectangle on screen, built from the matrix scale and
     * translation.
     */
    public final RectF imageBounds;
    /**
     * Scratch buffer for Matrix.getValues: indices 0 and 4 hold the x and y scale, 2 and 5 the x
     * and y translation.
     */
    public final float[] matrixValues;
    /**
     * Size of the crop area, centred in the view; while null, onLayout skips it.
     */
    public SizeF cropSize;
    public final Matrix imageMatrix;

    public WidgetImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener(this));
        this.imageBounds = new RectF();
        this.imageMatrix = new Matrix();
        this.matrixValues = new float[9];
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    /**
     * Scales by f about the focus point (f2, f3). If the new scale would leave the range,
     * currentScale is pinned to the limit and the factor recomputed from the old scale: at 4 with
     * f = 1.5 the scale would be 6, so it becomes 5 and the factor 1.25.
     */
    public static void scaleImage(WidgetImageView view, float f, float f2, float f3) {
        Log.i("WidgetImageView", "scaleImage" + f);
        float oldScale = view.currentScale;
        float newScale = oldScale * f;
        view.currentScale = newScale;
        float maxScale = view.maxScale;
        if (newScale > maxScale) {
            view.currentScale = maxScale;
            f = maxScale / oldScale;
        } else {
            float minScale = view.minScale;
            if (newScale < minScale) {
                view.currentScale = minScale;
                f = minScale / oldScale;
            }
        }
        view.imageMatrix.postScale(f, f, f2, f3);
        view.imageMatrix.getValues(view.matrixValues);
        float[] fArr = view.matrixValues;
        float translateX = fArr[2];
        float translateY = fArr[5];
        // After scaling, each axis is shifted so its translation falls inside the range
        // computeTranslation allows.
        float computeTranslation = computeTranslation(translateX, view.imageWidth, view.getScaledImageWidth());
        float computeTranslation2 = computeTranslation(translateY, view.imageHeight, view.getScaledImageHeight());
        if (computeTranslation != 0.0f || computeTranslation2 != 0.0f) {
            view.imageMatrix.postTranslate(computeTranslation, computeTranslation2);
        }
    }

    private float getScaledImageHeight() {
        return ((float) this.imageHeight) * this.currentScale;
    }

    private float getScaledImageWidth() {
        return ((float) this.imageWidth) * this.currentScale;
    }

    /**
     * Returns the shift that brings translation f into range for content of size f3 in a space of
     * size f2. Content that fits may sit from 0 to f2 - f3; larger content from f2 - f3 to 0. For
     * f2 = 100 and f3 = 200 the range is -100 to 0, so f = 20 gives -20, f = -150 gives 50, and a
     * value in range gives 0.
     */
    public static float computeTranslation(float f, float f2, float f3) {
        boolean fits;
        if (f3 <= f2) {
            fits = true;
        } else {
            fits = false;
        }
        float maxTranslation = f2 - f3;
        float minTranslation = 0.0f;
        if (!fits) {
            minTranslation = maxTranslation;
            maxTranslation = 0.0f;
        }
        if (f < minTranslation) {
            return (-f) + minTranslation;
        }
        return f > maxTranslation ? (-f) + maxTranslation : 0.0f;
    }

    /**
     * Draws the whole view into a bitmap, then cuts out the cropSize area around the centre,
     * capped at the view size. A 1080x1920 view with an 800x800 crop starts the cut at (140, 560).
     * Needs cropSize set and the view laid out.
     */
    public Bitmap getCurrentBitmap() {
        Bitmap createBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(createBitmap));
        SizeF sizeF = this.cropSize;
        int width = (int) sizeF.getWidth();
        int height = (int) sizeF.getHeight();
        if (width > createBitmap.getWidth()) {
            width = createBitmap.getWidth();
        }
        if (height > createBitmap.getHeight()) {
            height = createBitmap.getHeight();
        }
        return Bitmap.createBitmap(createBitmap, (createBitmap.getWidth() - width) / 2, (createBitmap.getHeight() - height) / 2, width, height);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.imageWidth = bitmap.getWidth();
        this.imageHeight = bitmap.getHeight();
        if (this.currentScale != 1.0f || !this.imageMatrix.isIdentity()) {
            this.imageMatrix.reset();
            setImageMatrix(this.imageMatrix);
            this.currentScale = 1.0f;
        }
    }

    @Override
    public void setMinCropSizeByType(Polygon polygon) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setMatrix(this.imageMatrix);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only once cropSize is set, passing this view to the adapter with code 2 after each
        // layout.
        Optional.ofNullable(this.cropSize).ifPresent(new ConsumerAdapter(this, 2));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        float[] fArr = this.matrixValues;
        Matrix matrix = this.imageMatrix;
        RectF rectF = this.imageBounds;
        // A disabled view or a missing polygon leaves the event unhandled, so nothing pans or
        // zooms.
        if (!isEnabled() || this.polygon == null) {
            return false;
        }
        // The scale detector sees the raw event before its location is remapped below.
        this.scaleDetector.onTouchEvent(motionEvent);
        matrix.getValues(fArr);
        if (getDrawable() != null) {
            float translateX = fArr[2];
            float translateY = fArr[5];
            rectF.set(translateX, translateY, (((float) this.imageWidth) * fArr[0]) + translateX, (((float) this.imageHeight) * fArr[4]) + translateY);
        }
        float translateX = fArr[2];
        float translateY = fArr[5];
        // Maps the touch into unscaled image space: x = 300 with translation 100 at scale 2
        // becomes 100. All hit tests and drags below use these coordinates.
        motionEvent.setLocation((motionEvent.getX() - translateX) / this.currentScale, (motionEvent.getY() - translateY) / this.currentScale);
        int actionMasked = motionEvent.getActionMasked();
        // On down, corners, then edges, then the whole area are tested in that order, and the
        // first hit sets the handler. Handle.handles is indexed as corners 0 to n-1, edges n to
        // 2n-1 and the area at 2n, for n polygon points.
        if (actionMasked == 0) {
            this.touchStart = new PointF(motionEvent.getX(), motionEvent.getY());
            float touchX = motionEvent.getX();
            float touchY = motionEvent.getY();
            float scale = this.currentScale;
            ArrayList handles = Handle.handles;
            Handle found = null;
            // Corner handles: a 50px box around each polygon point
            for (int i = 0; found == null && i < this.polygon.points.size(); i++) {
                PointF corner = (PointF) this.polygon.points.get(i);
                // A corner counts as hit when the touch is within 50 units of it on each axis, in
                // mapped coordinates.
                if (corner.x - 50.0f <= touchX && touchX <= corner.x + 50.0f && corner.y - 50.0f <= touchY && touchY <= corner.y + 50.0f) {
                    found = (Handle) handles.get(i);
                }
            }
            if (found == null) {
                // Edge handles: the band built from points perpendicular to each edge at its ends
                for (int i = 0; found == null && i < this.polygon.points.size(); i++) {
                    ArrayList points = this.polygon.points;
                    int count = points.size();
                    PointF start = (PointF) points.get(i);
                    PointF end = (PointF) points.get((i + 1) % points.size());
                    // Slope perpendicular to edge i. perpendicularPoints gives two points on that
                    // line at each end of the edge, and the four, once sorted, bound the band
                    // tested for the touch.
                    float slope = -(1.0f / ((start.y - end.y) / (start.x - end.x)));
                    PointF[] startPoints = CropUtil.perpendicularPoints(slope, start);
                    PointF[] endPoints = CropUtil.perpendicularPoints(slope, end);
                    ArrayList band = new ArrayList<>(Arrays.asList(new PointF[]{startPoints[0], startPoints[1], endPoints[0], endPoints[1]}));
                    CropUtil.sortPoints(band);
                    if (CropUtil.contains(band, touchX, touchY)) {
                        found = (Handle) handles.get(i + count);
                    }
                }
                // Whole-area handle, only while not zoomed in
                if (found == null && scale <= 1.0f && CropUtil.contains(this.polygon.points, touchX, touchY)) {
                    ArrayList points = this.polygon.points;
                    int areaIndex;
                    if (points == null) {
                        areaIndex = -1;
                    } else {
                        areaIndex = points.size() + this.polygon.points.size();
                    }
                    found = (Handle) handles.get(areaIndex);
                }
            }
            this.handler = found;
            if (found != null) {
                Polygon cropPolygon = this.polygon;
                int index = found.index;
                int sortedIndex = -1;
                // Only corner handles are checked against the sorted order of the points.
                if (index >= 0 && index < cropPolygon.points.size()) {
                    ArrayList points = CropUtil.copy(cropPolygon.points);
                    ArrayList sorted = CropUtil.copy(points);
                    CropUtil.sortPoints(sorted);
                    int position = 0;
                    while (true) {
                        if (position < cropPolygon.points.size()) {
                            if (((PointF) sorted.get(position)).x == ((PointF) points.get(index)).x && ((PointF) sorted.get(position)).y == ((PointF) points.get(index)).y) {
                                break;
                            }
                            position++;
                        } else {
                            position = -1;
                            break;
                        }
                    }
                    // The touched corner moves in the sorted order: keep the points sorted and follow the corner
                    if (position != -1 && position != index) {
                        cropPolygon.points = CropUtil.copy(sorted);
                        sortedIndex = position;
                    }
                }
                // For example, if the touched corner is at index 0 but sorts to position 2, the
                // points are replaced by the sorted list and handles.get(2) becomes the handler.
                if (sortedIndex != -1) {
                    this.handler = (Handle) Handle.handles.get(sortedIndex);
                }
            }
            // tempPoint records the mapped down position. isDragging starts a pan, which only
            // proceeds if no handle was hit.
            this.tempPoint.set(motionEvent.getX(), motionEvent.getY());
            this.isDragging = true;
        } else if (actionMasked == 2) {
            // Panning happens only while no handle is held. The margins are the gaps between the
            // view edges and the centred crop area.
            if (this.handler == null && this.isDragging) {
                float x = motionEvent.getX() - this.touchStart.x;
                float y = motionEvent.getY() - this.touchStart.y;
                int width = (getWidth() - ((int) this.cropSize.getWidth())) / 2;
                int height = (getHeight() - ((int) this.cropSize.getHeight())) / 2;
                float imageLeft = rectF.left;
                // An image edge still on the crop side of its boundary that would cross it stops
                // exactly on it: with margin 140, left at 100 and x = 60, x shrinks to 40 so the
                // left edge lands at 140.
                if (imageLeft <= ((float) width) && imageLeft + x > ((float) width)) {
                    x = (-imageLeft) + ((float) width);
                } else {
                    float imageRight = rectF.right;
                    if (imageRight >= ((float) (getWidth() - width)) && imageRight + x < ((float) (getWidth() - width))) {
                        x = (((float) getWidth()) - imageRight) - ((float) width);
                    }
                }
                float imageTop = rectF.top;
                if (imageTop <= ((float) height) && imageTop + y > ((float) height)) {
                    y = (-imageTop) + ((float) height);
                } else {
                    float imageBottom = rectF.bottom;
                    if (imageBottom >= ((float) (getHeight() - height)) && imageBottom + y < ((float) (getHeight() - height))) {
                        y = (((float) getHeight()) - imageBottom) - ((float) height);
                    }
                }
                matrix.postTranslate(x, y);
            }
        } else if (actionMasked == 1 || actionMasked == 3) {
            // Ends the drag. A completed gesture (up) is logged and reported as a click for
            // accessibility.
            this.isDragging = false;
            if (actionMasked == 1) {
                SamsungAnalyticsLogUtil.sendSALog("7052");
                performClick();
            }
        } else if (actionMasked == 6) {
            this.isDragging = false;
        } else {
            // Any other action, such as a second pointer going down, drops the handle.
            this.handler = null;
        }
        // The matrix is applied and the view redrawn after every handled event. Returning true
        // keeps the later events of the gesture coming to this view.
        setImageMatrix(matrix);
        invalidate();
        return true;
    }
}
