/*
 * A Consumer that casts its argument to ImageBuffer and rewinds it, so any other type throws
 * ClassCastException.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.function.Consumer;

public final class ImageBufferRewinder implements Consumer {

    @Override
    public final void accept(Object imageBuffer) {
        ((ImageBuffer) imageBuffer).rewind();
    }
}
