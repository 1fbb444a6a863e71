package com.samsung.android.app.galaxyraw.core2.maker;

import com.samsung.android.app.galaxyraw.core2.MakerPrivateCommand;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;

/**
 * Tables from enum ordinals to case numbers. A slot left at 0 matches no case.
 */
class MultiExposurePhotoMaker$5 {
    static final int[] $SwitchMap$com$samsung$android$app$galaxyraw$core2$MakerPrivateCommand$ID =
        new int[MakerPrivateCommand.ID.values().length];
    static final int[] $SwitchMap$com$samsung$android$app$galaxyraw$core2$util$ImgFormat;

    static {
        // Catching NoSuchFieldError lets a missing constant leave its slot at 0 without failing
        // class initialisation.
        try {
            // These two slots are set by fixed index, not by a constant's ordinal.
            $SwitchMap$com$samsung$android$app$galaxyraw$core2$MakerPrivateCommand$ID[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$samsung$android$app$galaxyraw$core2$MakerPrivateCommand$ID[3] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $SwitchMap$com$samsung$android$app$galaxyraw$core2$util$ImgFormat = new int[ImgFormat.values().length];
        try {
            $SwitchMap$com$samsung$android$app$galaxyraw$core2$util$ImgFormat[ImgFormat.YUV_420_888
                .ordinal()] = 1;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$samsung$android$app$galaxyraw$core2$util$ImgFormat[ImgFormat.RAW_SENSOR
                .ordinal()] = 2;
        } catch (NoSuchFieldError e4) {
        }
    }
}
