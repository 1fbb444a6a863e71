/*
 * Looks up string resources by a built name and renders a string into a tightly sized ARGB bitmap.
 * getTextBmp sizes the bitmap from the paint's measured text width and font metrics, then draws
 * the text once at the ascent baseline.
 */
package com.arcsoft.app.libarcstarfinder.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

public class TextUtils {
    /**
     * Resolves the string resource named constellation_ plus the id in this app's package; Android
     * returns 0 when no such resource exists.
     */
    public static int getConstellationid(Context context, int id) {
        return context.getResources().getIdentifier("constellation_" + id,
                "string", context.getPackageName());
    }
    /**
     * Same lookup for resources named planet_ plus the id.
     */
    public static int getPlanetid(Context context, int id) {
        return context.getResources().getIdentifier("planet_" + id,
                "string", context.getPackageName());
    }

    /**
     * color needs at least three entries, red, green and blue in 0 to 255, used at full alpha. An
     * empty string measures 0 wide, and Bitmap.createBitmap rejects a zero width with
     * IllegalArgumentException.
     */
    public static Bitmap getTextBmp(Context context, String tmpStr, int fontSize, int[] color, int typeId) {
        Paint paint = new TextPaint();

        paint.setTextSize(fontSize);
        try {
            paint.setTypeface(Typeface.createFromFile("/system/fonts/Roboto-Medium.ttf"));
        } catch ( RuntimeException e ) {
            // Keep the default typeface if the font file cannot be loaded
        }
        // typeId 0 gets a radius-2 black glow and 0.15 em of extra letter spacing; every other
        // value gets a radius-1 glow and normal spacing.
        if(0 == typeId)
        {
            paint.setShadowLayer(2, 0, 0, 0xff000000);
            paint.setLetterSpacing(0.15F);
        } else {

            paint.setShadowLayer(1, 0, 0, 0xff000000);
        }
        paint.setColor(Color.argb(255, color[0], color[1], color[2]));
        int textWidth = (int) Math.ceil(paint.measureText( tmpStr));

        Paint.FontMetrics fm = paint.getFontMetrics();
        // fm.top is negative, so the absolute values add up to the full span from top to bottom,
        // rounded up to whole pixels.
        int boldtOffset =(int) Math.ceil(Math.abs(fm.bottom) + Math.abs(fm.top));

        int height = boldtOffset;

        Bitmap bmp = Bitmap.createBitmap(textWidth, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Putting the baseline at the ascent places the tallest regular glyphs at the top edge and
        // leaves room below for descenders.
        canvas.drawText( tmpStr, 0, Math.abs(fm.ascent), paint);
        return bmp;
    }
}
