/*
 * Draws the text in two passes when stroke is on. The first pass draws an outline mStrokeWidth
 * wide in mStrokeColor, and the second draws the text normally on top with its original colours,
 * so the outline shows around each glyph. The setters change the StrokedTextButton attribute
 * values and request a redraw. mIsDrawing blocks the redraw that swapping colours inside onDraw
 * would request.
 */
package com.samsung.android.app.galaxyraw.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.samsung.android.app.galaxyraw.R;

/**
 * A TextView that, with stroke on, draws its text first as an outline in the stroke colour and
 * then filled on top, like StrokedTextButton.
 */
public class StrokedTextView extends TextView {
    private boolean mIsDrawing;
    private boolean mIsStroke;
    private float mStrokeWidth;
    private int mStrokeColor = Color.WHITE;

    public StrokedTextView(Context context) {
        this(context, null);
    }

    public StrokedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are stroke off, width 0 and white.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokedTextButton);
        mIsStroke = typedArray.getBoolean(R.styleable.StrokedTextButton_enableStroke, false);
        mStrokeWidth = typedArray.getFloat(R.styleable.StrokedTextButton_strokeWidth, 0.0f);
        mStrokeColor = typedArray.getColor(R.styleable.StrokedTextButton_strokeColor, Color.WHITE);
        typedArray.recycle();
    }

    public void setStroke(boolean enable) {
        mIsStroke = enable;
        invalidate();
    }

    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
        invalidate();
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
        invalidate();
    }

    @Override
    public void invalidate() {
        // setTextColor inside onDraw asks for a redraw; skipped while drawing.
        if (!mIsDrawing) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIsStroke) {
            // Set before setTextColor, so its invalidate is skipped; otherwise each draw would
            // request another draw.
            mIsDrawing = true;
            // Saved with all its states, so the fill pass restores the exact original colours.
            ColorStateList orgStateList = getTextColors();
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setStrokeWidth(mStrokeWidth);
            setTextColor(mStrokeColor);
            super.onDraw(canvas);
            // FILL ignores the stroke width, so leaving it set does not affect the second pass.
            getPaint().setStyle(Paint.Style.FILL);
            setTextColor(orgStateList);
            mIsDrawing = false;
        }
        // Runs in both cases; with stroke off, this is the only pass.
        super.onDraw(canvas);
    }
}
