/*
 * Describes a watermark: the image to draw, its horizontal alignment and its side and bottom
 * margins. Alignment carries codes 0 to 3. Margin is an immutable pair of side and bottom values
 * with its own toString.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import android.graphics.Bitmap;

import java.util.Locale;

public class WatermarkInfo {
    public final Bitmap bitmap;
    public final Alignment alignment;
    public final Margin margin;

    public WatermarkInfo(Bitmap bitmap, Alignment alignment, Margin margin) {
        // Stores the result of Bitmap.createBitmap on the argument, not the caller's reference
        // itself.
        this.bitmap = Bitmap.createBitmap(bitmap);
        this.alignment = alignment;
        this.margin = margin;
    }

    @Override
    public final String toString() {
        // Reads the bitmap size, the alignment name and the margin text, so all three must be
        // non-null when logging.
        return String.format(Locale.UK, "Bitmap(%d,%d), Alignment : %s, Margin(%s)",
                bitmap.getWidth(), bitmap.getHeight(), alignment.name(), margin.toString()
        );
    }

    public enum Alignment {
        UNKNOWN(0),
        LEFT(1),
        CENTER(2),
        RIGHT(3);

        public final int value;

        Alignment(int value) {
            this.value = value;
        }
    }

    public static class Margin {
        public final int side;
        public final int bottom;

        public Margin(int side, int bottom) {
            this.side = side;
            this.bottom = bottom;
        }

        @Override
        public final String toString() {
            return "side : " + side + ", bottom : " + bottom;
        }
    }
}
