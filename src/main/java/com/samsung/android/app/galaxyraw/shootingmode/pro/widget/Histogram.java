/*
 * Draws a 512-bucket histogram as bars that rise from the bottom edge of the view. updateHistogram
 * posts the data to the UI thread. There each bucket is scaled against the maximum and the view
 * height, and the top-left corner of each visible bar is stored; onDraw then paints one rectangle
 * per stored point. Bar width, side margin and offsets come from styled attributes.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.samsung.android.app.galaxyraw.R;

import java.util.ArrayList;

public class Histogram extends LinearLayout {
    private static final String TAG = "Histogram";
    private float mHistogramBarWidth;
    /**
     * Each point holds a bar's left x and top y; only buckets with a positive height are stored.
     */
    private ArrayList<PointF> mHistogramCoordinates;
    private float mHistogramGroupSideMargin;
    private float mHistogramStartOffset;
    private float mHistogramVerticalStartOffset;
    private Paint mPaint;

    public Histogram(Context context) {
        super(context);
        init(null);
    }

    public Histogram(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public void hide() {
        Log.d(TAG, "hideHistogram");
        setVisibility(INVISIBLE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int height = getMeasuredHeight();

        if (mHistogramCoordinates.size() > 0) {
            for (PointF pointF : mHistogramCoordinates) {
                // Each bar spans from its stored top down to the measured bottom edge.
                canvas.drawRect(pointF.x, height, pointF.x + mHistogramBarWidth, pointF.y, mPaint);
            }
        }

        super.onDraw(canvas);
    }

    public void show(boolean ifFadeIn) {
        setVisibility(VISIBLE);

        if (ifFadeIn) {
            // Starting from alpha 0 makes the fade run even if the view was already visible.
            setAlpha(0f);
            animate()
                    .alpha(1f)
                    .setDuration(getResources().getInteger(R.integer.histogram_fast_in_duration))
                    .setInterpolator(new LinearInterpolator());
        }
    }

    public void updateHistogram(int[] histogram, int maxOfHistogram) {
        // Posting runs the scaling on the UI thread after any pending layout, so the measured size
        // it reads is current.
        post(() -> onHistogramUpdate(histogram, maxOfHistogram));
    }

    private void drawHistogramOnView(int[] histogram, int maxOfHistogram) {
        float sideWidth = (float) getMeasuredWidth() - mHistogramGroupSideMargin;
        mHistogramCoordinates.clear();

        // The histogram array needs at least 512 entries.
        for (int i = 0; i < 512; i++) {
            int maxHeightOfView = getMeasuredHeight();
            int valueHistogram = histogram[i];
            // Integer scaling then the offset: height 200, max 1000 and value 250 give
            // 250*200/1000 = 50, so with an offset of 4 the bar is 46 tall and its top is at y
            // 154. Values above the max are capped at the full height.
            float bucketHeight = ((float) Math.min(maxHeightOfView,
                    valueHistogram * getMeasuredHeight() / maxOfHistogram)) - mHistogramVerticalStartOffset;
            // Buckets are spread evenly over the width minus the side margin, each sideWidth/512
            // apart.
            float bucketInterval = ((float) i) * (sideWidth / 512.0f);

            // Buckets at or below the vertical offset are left out, so empty buckets draw nothing.
            if (bucketHeight > 0.0f) {
                float bucketX = mHistogramStartOffset + bucketInterval;
                float bucketY = ((float) getMeasuredHeight()) - bucketHeight;
                mHistogramCoordinates.add(new PointF(bucketX, bucketY));
            }
        }

        invalidate();
    }

    private void init(AttributeSet attributeSet) {
        mHistogramCoordinates = new ArrayList();
        // Without a background a LinearLayout skips onDraw unless it is told that it draws.
        setWillNotDraw(false);
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.histogram_paint, null));

        // Without attributes the four dimensions stay 0; with attributes, any that are missing
        // default to 1 px. The indices follow the order of the Histogram styleable.
        if (attributeSet != null) {
            TypedArray styledAttributes = getContext().obtainStyledAttributes(attributeSet,
                    R.styleable.Histogram);
            mHistogramBarWidth = styledAttributes.getDimension(0, 1.0f);
            mHistogramGroupSideMargin = styledAttributes.getDimension(1, 1.0f);
            mHistogramStartOffset = styledAttributes.getDimension(2, 1.0f);
            mHistogramVerticalStartOffset = styledAttributes.getDimension(3, 1.0f);
            styledAttributes.recycle();
        }
    }

    private void onHistogramUpdate(int[] histogram, int maxPixelOfHistogram) {
        drawHistogramOnView(histogram, maxPixelOfHistogram);
    }
}
