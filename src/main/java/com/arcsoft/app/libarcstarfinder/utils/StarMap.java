/*
 * Draws sky objects onto a canvas treated as a full horizon map: azimuth 0 to 360 spans the canvas
 * width, altitude -90 to 90 spans its height, and altitude 0 sits on the vertical midline. Nebulae
 * become a green ring with their name beside it. Stars become a brightness-scaled bitmap kept
 * inside the canvas, labelled only when bright and optionally boxed. The two Add methods only
 * forward to the draw methods, and each call builds its own Paint objects, so nothing is kept
 * between calls.
 */
package com.arcsoft.app.libarcstarfinder.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.arcsoft.app.libarcstarfinder.parameters.NebulaInfo;
import com.arcsoft.app.libarcstarfinder.parameters.StarInfo;

public class StarMap {
    // 添加星球数据
    public void AddStarToHorizMap(Canvas canvas, StarInfo planetInfo, Bitmap starBitmap, boolean bHighLight) {
        drawStarIntoBitmap(canvas, planetInfo, starBitmap, bHighLight);
    }
    // 添加星云数据
    public void AddNebulaToHorizMap(Canvas canvas, NebulaInfo nebulaInfo) {
        drawNebulaIntoBitmap(canvas, nebulaInfo);
    }

    /**
     * The nebula position is not clamped, so an object near an edge can land partly or wholly off
     * the canvas. The name's baseline starts 30 px left of and above the centre.
     */
    public void drawNebulaIntoBitmap(Canvas canvas, NebulaInfo nebulaInfo) {
        int width, height, centerX, centerY;

        width = canvas.getWidth();
        height = canvas.getHeight();
        centerX = width;
        centerY = height / 2;


        // Example on a 3600x1800 canvas: AZ 90 gives x = 3600/360*90 + 0.5 = 900, and ALT 45 gives
        // y = 900 - (int)(10*45 + 0.5) = 450, so higher altitudes move up.
        centerX = (int) (centerX / 360.0 * nebulaInfo.m_AZ + 0.5);
        centerY = centerY - (int) (height / 180.0 * nebulaInfo.m_ALT + 0.5);


        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, 20, paint);
        canvas.save();


        Paint mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setColor(Color.YELLOW);
        mTextPaint.setStrokeWidth(2);
        mTextPaint.setTextSize(30);

        canvas.drawText(nebulaInfo.m_Name, centerX - 30, centerY - 30, mTextPaint);

    }


    public void drawStarIntoBitmap(Canvas canvas, StarInfo starInfo, Bitmap starBitmap, boolean bHighLight) {
        int width, height, centerX, centerY;

        // A null or recycled bitmap draws nothing at all, not even the label or the highlight box.
        if( (null == starBitmap) || (starBitmap.isRecycled()) ) {
            return;
        }
        width = canvas.getWidth();
        height = canvas.getHeight();
        centerX = width;
        centerY = height / 2;

        centerX = (int) (centerX / 360.0 * starInfo.m_AZ + 0.5);
        centerY = centerY - (int) (height / 180.0 * starInfo.m_ALT + 0.5);


        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setFilterBitmap(true);
        paint.setDither(true);
        // The matrix multiplies red, green and blue by the brightness level and leaves alpha
        // alone, so 0.5 halves each channel and 1.0 leaves the bitmap unchanged.
        float colorleve = starInfo.m_BrightnessLevel;
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setScale(colorleve, colorleve, colorleve,1.0f);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorFilter);
        {
            // Keep the star bitmap fully inside the canvas
            if (centerX - starBitmap.getWidth() / 2 < 0) {
                // Example: a 40 px wide bitmap with centerX 10 would have its left edge at -10, so
                // the centre moves to 20; the label and box below use this clamped centre.
                centerX = starBitmap.getWidth() / 2;
            } else if (centerX + starBitmap.getWidth() / 2 > width) {
                // On the right the centre is pulled back by half the bitmap width, e.g. to width -
                // 20 for a 40 px bitmap.
                centerX = width - starBitmap.getWidth() / 2;
            }
            if (centerY - starBitmap.getHeight() / 2 < 0) {
                centerY = starBitmap.getHeight() / 2;
            } else if (centerY + starBitmap.getHeight() / 2 > height) {
                centerY = height - starBitmap.getHeight() / 2;
            }

            canvas.drawBitmap(starBitmap, centerX - starBitmap.getWidth() / 2, centerY - starBitmap.getHeight() / 2, paint);
            canvas.save();

            Paint mTextPaint = new Paint();
            mTextPaint.setAntiAlias(true);
            mTextPaint.setStyle(Paint.Style.STROKE);
            mTextPaint.setColor(Color.YELLOW);
            mTextPaint.setStrokeWidth(2);
            mTextPaint.setTextSize(30);

            // Lower magnitude means a brighter object, so only magnitudes below 2 get a name,
            // drawn with its baseline 30 px up and left of the centre.
            if (starInfo.m_Magnitude < 2) {
                canvas.drawText(starInfo.m_Name, centerX - 30, centerY - 30, mTextPaint);
            }
            // The highlight is a 60x60 square outline centred on the clamped position, drawn with
            // the label's yellow stroke paint.
            if (bHighLight) {
                float left = centerX - 30;
                float top = centerY - 30;
                float rigth = centerX + 30;
                float bottom = centerY + 30;
                canvas.drawRect(left, top, rigth, bottom, mTextPaint);
            }
        }

    }
}
