/*
 * Maps one value to another through a helper chosen by kind, for any place that expects a Function
 * over latest media data or path strings.
 */
package com.samsung.android.app.galaxyraw;

import com.samsung.android.app.galaxyraw.interfaces.LatestMedia;

public final class LatestMediaFunction implements java.util.function.Function {
    public final int kind;

    public LatestMediaFunction(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Function
    public final java.lang.Object apply(java.lang.Object obj) {
        // Only kinds 0 and 1 take non-String input, SecureContentData and LatestMedia. Every other
        // kind casts its input to String and throws ClassCastException otherwise.
        switch (this.kind) {
            case 0:
                return LatestMediaContent.extractUri((LatestMediaContent.SecureContentData) obj);
            case 1:
                return ((LatestMedia) obj).getImagePath();
            case 2:
                return GalaxyRaw.prefixExternalStoragePath((java.lang.String) obj);
            case 3:
                return GalaxyRaw.sdCardMediaPath((java.lang.String) obj);
            // Kinds 4, 5 and 6 all call the same hashLowerCase helper.
            case 4:
                return LatestMediaContent.hashLowerCase((java.lang.String) obj);
            case 5:
                return LatestMediaContent.hashLowerCase((java.lang.String) obj);
            case 6:
                return LatestMediaContent.hashLowerCase((java.lang.String) obj);
            default:
                return LatestMediaContent.prependExternalStorage((java.lang.String) obj);
        }
    }
}
