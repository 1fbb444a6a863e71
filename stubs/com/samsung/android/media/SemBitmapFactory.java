// Stand-in for the vendor framework's SemBitmapFactory: decodes through AOSP's BitmapFactory.
package com.samsung.android.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class SemBitmapFactory {
    public static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(path, options);
    }
}
