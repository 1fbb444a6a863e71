package com.samsung.android.app.galaxyraw.core2.maker;

import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

class PhotoMakerBase$8 {
    /**
     * Indexed by ImgFormat ordinal. JPEG, JPEG_R, HEIC and HEIC_R map to case numbers 1 to 4, and
     * every other format stays 0, which matches no case.
     */
    static final int[] $SwitchMap$com$samsung$android$app$galaxyraw$core2$util$ImgFormat = new int[ImgFormat.values().length];

    static {
        // NoSuchFieldError is swallowed so a constant missing at run time leaves its slot 0
        // instead of failing class initialization.
        try {
            $SwitchMap$com$samsung$android$app$galaxyraw$core2$util$ImgFormat[ImgFormat.JPEG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$samsung$android$app$galaxyraw$core2$util$ImgFormat[ImgFormat.JPEG_R.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$samsung$android$app$galaxyraw$core2$util$ImgFormat[ImgFormat.HEIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$samsung$android$app$galaxyraw$core2$util$ImgFormat[ImgFormat.HEIC_R.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
