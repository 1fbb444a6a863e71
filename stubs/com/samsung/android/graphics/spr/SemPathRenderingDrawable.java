// Stand-in for the vendor framework's SemPathRenderingDrawable: a vector drawable that renders itself to a bitmap.
package com.samsung.android.graphics.spr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.Drawable;

public class SemPathRenderingDrawable extends DrawableWrapper {
    public SemPathRenderingDrawable(Drawable drawable) {
        super(drawable);
    }

    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getIntrinsicWidth()), Math.max(1, getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        draw(canvas);
        return bitmap;
    }
}
