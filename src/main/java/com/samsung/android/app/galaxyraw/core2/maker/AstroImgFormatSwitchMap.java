/*
 * Maps ImgFormat ordinals to case numbers: RAW_SENSOR gets 1, all others stay 0, and a missing
 * RAW_SENSOR constant is ignored.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

class AstroImgFormatSwitchMap {
    static final int[] $SwitchMap$com$samsung$android$app$galaxyraw$core2$util$ImgFormat = new int[ImgFormat.values().length];

    static {
        try {
            $SwitchMap$com$samsung$android$app$galaxyraw$core2$util$ImgFormat[ImgFormat.RAW_SENSOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
