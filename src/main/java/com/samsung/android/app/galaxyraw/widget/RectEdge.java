/*
 * A view that paints only white L-shaped marks at its four corners. It keeps one Paint, created in
 * each constructor and set up again on every draw.
 */
package com.samsung.android.app.galaxyraw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.app.galaxyraw.R;

public class RectEdge extends View {

    private Paint mPaint;

    public RectEdge(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        this.mPaint = new Paint();
    }

    public RectEdge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        this.mPaint = new Paint();
    }

    public RectEdge(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mPaint = new Paint();
    }

    public RectEdge(Context context) {
        this(context, null);
    }

    // Draws corner brackets at the four corners of the view
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int widthSize = getWidth();
        int heightSize = getHeight();
        // Both the stroke width and the arm length come from dimension resources and are read
        // again on each draw.
        float strokeLength = (float) getResources().getDimensionPixelSize(R.dimen.rect_edge_stroke_width);
        // Before layout the width or height is 0, and then nothing is drawn.
        if (widthSize != 0 && heightSize != 0) {
            // -1 is the ARGB int 0xFFFFFFFF, opaque white.
            this.mPaint.setColor(-1);
            this.mPaint.setStrokeWidth(strokeLength);
            float lineLength = (float) getResources().getDimensionPixelSize(R.dimen.rect_edge_width);
            // Each corner gets two lines of lineLength running from the corner point along its two
            // edges. Strokes are centred on the edge, so half of each stroke's width falls outside
            // the view.
            canvas.drawLine(0.0f, 0.0f, lineLength, 0.0f, this.mPaint);
            canvas.drawLine(0.0f, 0.0f, 0.0f, lineLength, this.mPaint);
            canvas.drawLine((float) widthSize, 0.0f, ((float) widthSize) - lineLength, 0.0f, this.mPaint);
            canvas.drawLine((float) widthSize, 0.0f, (float) widthSize, lineLength, this.mPaint);
            canvas.drawLine(0.0f, (float) heightSize, lineLength, (float) heightSize, this.mPaint);
            canvas.drawLine(0.0f, (float) heightSize, 0.0f, ((float) heightSize) - lineLength, this.mPaint);
            canvas.drawLine((float) widthSize, (float) heightSize, ((float) widthSize) - lineLength, (float) heightSize, this.mPaint);
            canvas.drawLine((float) widthSize, (float) heightSize, (float) widthSize, ((float) heightSize) - lineLength, this.mPaint);
        }
    }
}
