/*
 * GLSurfaceView that can force its measured size to a width:height ratio set through
 * setAspectRatio. Until a nonzero ratio is set, it takes the sizes its parent offers.
 * setAspectRatio stores the ratio and requests a layout, which reruns onMeasure with the new
 * ratio.
 */
package com.arcsoft.app.libarcstarfinder.views;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.arcsoft.libarccommon.utils.ArcCommonLog;

public class ArcGLView extends GLSurfaceView {
    private static final String TAG = "ArcSoft_ArcGLView";

    /**
     * A zero in either field means no ratio is applied.
     */
    private int mRatioWidth = 0;
    private int mRatioHeight = 0;

    public ArcGLView(Context context) {
        super(context);
        init(context);
    }

    public ArcGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

    }

    @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ArcCommonLog.d(TAG, "onMeasure");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        if (0 == mRatioWidth || 0 == mRatioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // With an exact width, the height follows from it, e.g. width 1080 at 4:3 gives
            // 1080*3/4 = 810, even if that exceeds the offered height.
            if(MeasureSpec.EXACTLY == modeWidth)
            {
                setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
                ArcCommonLog.d(TAG, "width : " + width + " height : " + width * mRatioHeight / mRatioWidth);
            } else {
                // Otherwise the ratio is fitted inside the offered box: 1080x1920 at 4:3 would
                // need 1920*4/3 = 2560 in width, more than 1080, so the view measures 1080x810;
                // integer division truncates.
                if (width < height * mRatioWidth / mRatioHeight) {
                    setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
                } else {
                    setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);
                }
            }

        }
    }

    public void setAspectRatio(int width, int height) {
        ArcCommonLog.d(TAG, "width = " + width + ", height = " + height);
        // Zero is accepted and turns the ratio off.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();
    }
}
