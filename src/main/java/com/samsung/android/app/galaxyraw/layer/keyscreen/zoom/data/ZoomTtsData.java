/*
 * Builds spoken zoom text, either from a numeric zoom level or from a string resource followed by
 * the optical zoom label.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data;

import android.content.Context;

import com.samsung.android.app.galaxyraw.R;

import java.util.Locale;

public class ZoomTtsData {
    public static String getTtsString(Context context, float f) {
        Object[] args = new Object[1];
        String formatPattern = "%1.0f";
        // Below 10 keeps one decimal (2.5 gives "2.5"), otherwise none (12.6 gives "13");
        // Locale.UK keeps the decimal separator a dot.
        if (f < 10.0f) {
            formatPattern = "%.1f";
        }
        args[0] = Float.valueOf(f);
        String format = String.format(Locale.UK, formatPattern, args);
        return context.getString(R.string.com_samsung_cameraui_zoom_format) + " " + format;
    }

    public static String getTtsString(Context context, int resId) {
        return context.getString(resId) + ", " + context.getString(R.string.tts_optical_zoom);
    }
}
