/*
 * Draws the button's text in two passes, an outlined pass and then the normal filled pass, and can
 * fade the text out where the button is cut off by the edge of a surrounding list. The stroke
 * settings come from XML attributes that are read once at construction. For fading to detect a
 * clipped edge, the list boundary must first be supplied through setShootingModeListBoundary.
 * During onDraw the paint style, text color and shader are changed around each pass, and
 * invalidate is suppressed meanwhile so these changes do not schedule another frame.
 */
package com.samsung.android.app.galaxyraw.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.Button;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.util.factory.MatrixFactory;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

public class StrokedTextButton extends Button {
    private static final String TAG = "StrokedTextButton";
    /**
     * Length in pixels over which the fade gradients go from transparent to full color; both
     * shaders are built with it.
     */
    private final float FADING_EDGE_LENGTH;
    private static final int EDGE_TYPE_NONE = 0;
    private static final int EDGE_TYPE_LEFT = 1;
    private static final int EDGE_TYPE_RIGHT = 2;

    private boolean mIsDrawing;
    private boolean mIsStroke;
    private float mStrokeWidth;
    private int mStrokeColor;
    private boolean mIsFading;
    private Rect mButtonRect;
    private Rect mListRect;
    private int mEdgeType;
    private Matrix mMatrix;
    private Shader mStrokeShader;
    private Shader mTextShader;

    public StrokedTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        FADING_EDGE_LENGTH = getResources().getDimension(R.dimen.gallery_quick_view_text_fading_length);
        mIsStroke = false;
        mStrokeWidth = 0.0f;
        mStrokeColor = Color.WHITE;
        mIsFading = false;
        initAttributes(context, attrs);
    }

    public StrokedTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FADING_EDGE_LENGTH = getResources().getDimension(R.dimen.gallery_quick_view_text_fading_length);
        mIsStroke = false;
        mStrokeWidth = 0.0f;
        mStrokeColor = Color.WHITE;
        mIsFading = false;
        initAttributes(context, attrs);
    }

    /**
     * Called from both constructors, so the rects, the matrix and both gradient shaders exist
     * before the first draw. The shaders are built once here, so later changes to the stroke color
     * or the text color resource are not reflected in the fade.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokedTextButton);
        mIsStroke = typedArray.getBoolean(R.styleable.StrokedTextButton_enableStroke, false);
        mStrokeWidth = typedArray.getFloat(R.styleable.StrokedTextButton_strokeWidth, 0.0f);
        mStrokeColor = typedArray.getColor(R.styleable.StrokedTextButton_strokeColor, Color.WHITE);
        typedArray.recycle();

        mButtonRect = RectFactory.create();
        mListRect = RectFactory.create();
        mMatrix = MatrixFactory.create();

        // A color int of 0 is fully transparent, so each gradient starts invisible at x = 0 and
        // reaches its opaque color at x = FADING_EDGE_LENGTH, clamped beyond that.
        int faded_color = 0;
        int textViewColor = R.color.gallery_quick_view_text_color_90;

        mStrokeShader = new LinearGradient(0, 0, FADING_EDGE_LENGTH, 0,
                new int[]{faded_color, mStrokeColor}, null, Shader.TileMode.CLAMP);
        mTextShader = new LinearGradient(0, 0, FADING_EDGE_LENGTH, 0,
                new int[]{faded_color, getResources().getColor(textViewColor, null)}, null, Shader.TileMode.CLAMP);
    }

    @Override
    public void invalidate() {
        // setTextColor normally invalidates a TextView; while onDraw swaps colors, this flag keeps
        // those calls from requesting an endless chain of redraws.
        if (!mIsDrawing) {
            super.invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With stroking on, the text is drawn twice: first outlined in mStrokeColor at
        // mStrokeWidth, then filled with the original colors by the final super.onDraw.
        if (mIsStroke) {
            mIsDrawing = true;
            ColorStateList orgStateList = getTextColors();
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setStrokeWidth(mStrokeWidth);
            setTextColor(mStrokeColor);

            if (mIsFading) {
                mMatrix.reset();
                getGlobalVisibleRect(mButtonRect);
                // The visible rect shrinks on the side where the button is clipped, so a match
                // with the list's left or right edge marks that side as cut off. If both edges
                // match, the left edge wins.
                if (mButtonRect.left == mListRect.left) {
                    mEdgeType = EDGE_TYPE_LEFT;
                } else if (mButtonRect.right == mListRect.right) {
                    mEdgeType = EDGE_TYPE_RIGHT;
                } else {
                    mEdgeType = EDGE_TYPE_NONE;
                }

                if (mEdgeType == EDGE_TYPE_LEFT) {
                    mMatrix.setScale(1, 1);
                    mMatrix.postRotate(0);
                    // This moves the gradient start to the first visible pixel in view
                    // coordinates. For example, with a width of 200 and a visible width of 150,
                    // the shift is 50, so the text is transparent at x = 50 and opaque from 50 +
                    // FADING_EDGE_LENGTH.
                    mMatrix.postTranslate(getWidth() - (mButtonRect.right - mButtonRect.left), 0);
                    mStrokeShader.setLocalMatrix(mMatrix);
                    getPaint().setShader(mStrokeShader);
                } else if (mEdgeType == EDGE_TYPE_RIGHT) {
                    mMatrix.setScale(1, 1);
                    // Rotating 180 degrees flips the gradient to run leftwards. The translate then
                    // puts its transparent end at the visible width, so the text fades toward the
                    // clipped right edge.
                    mMatrix.postRotate(180);
                    mMatrix.postTranslate(mButtonRect.right - mButtonRect.left, 0);
                    mStrokeShader.setLocalMatrix(mMatrix);
                    getPaint().setShader(mStrokeShader);
                } else {
                    getPaint().setShader(null);
                }
            } else {
                getPaint().setShader(null);
            }
            // This is the stroke pass. The paint is then restored to FILL and to the original
            // color list before the fill pass.
            super.onDraw(canvas);
            getPaint().setStyle(Paint.Style.FILL); // reset the paint style
            setTextColor(orgStateList);

            if (mIsFading) {
                if (mEdgeType == EDGE_TYPE_LEFT || mEdgeType == EDGE_TYPE_RIGHT) {
                    // The fill pass reuses the matrix computed for the stroke pass, so both passes
                    // fade over the same pixels.
                    mTextShader.setLocalMatrix(mMatrix);
                    getPaint().setShader(mTextShader);
                } else {
                    getPaint().setShader(null);
                }
            } else {
                getPaint().setShader(null);
            }

            mIsDrawing = false;
        }
        // This runs in every case. It is the only draw when stroking is off, and the fill pass
        // when it is on.
        super.onDraw(canvas);
    }

    public void setFadingEdgeEnabled(boolean enable) {
        mIsFading = enable;
        invalidate();
    }

    /**
     * The rect is copied into the existing mListRect, so the caller may reuse its own instance;
     * this must be set before fading can detect an edge.
     */
    public void setShootingModeListBoundary(Rect listRect) {
        mListRect.set(listRect);
    }
}
