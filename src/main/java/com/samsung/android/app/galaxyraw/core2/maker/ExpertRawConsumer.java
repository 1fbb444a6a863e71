/*
 * Forwards one setting value into ExpertRawPhotoMaker, with lambdaId picking which of nine static
 * handlers receives the bound maker and the value. The id numbering does not line up with
 * ExpertRawPrivateKeyExecutor: linear compression mode is id 3 here but id 0 there.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import java.util.function.Consumer;

// Consumer 람다 9개 일원화
public final class ExpertRawConsumer implements Consumer {
    /**
     * 0 orientation, 1 palm flag, 2 palm interval, 3 linear compression, 4 raw compression
     * quality, 5 HDR, 6 save option, 7 low-light fusion, anything else rear selfie.
     */
    public final int lambdaId;
    public final ExpertRawPhotoMaker maker;

    public ExpertRawConsumer(ExpertRawPhotoMaker expertRawPhotoMaker, int lambdaId) {
        this.lambdaId = lambdaId;
        this.maker = expertRawPhotoMaker;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.lambdaId) {
            // The value stays an uncast Object in every branch, so type checking happens inside
            // the maker's handler.
            case 0:
                ExpertRawPhotoMaker.applyDeviceOrientationSetter(this.maker, obj);
                return;
            case 1:
                ExpertRawPhotoMaker.applyPalmModeFlagForSetter(this.maker, obj);
                return;
            case 2:
                ExpertRawPhotoMaker.applyPalmIntervalSetter(this.maker, obj);
                return;
            case 3:
                ExpertRawPhotoMaker.applyLinearCompressionMode(this.maker, obj);
                return;
            case 4:
                ExpertRawPhotoMaker.applyRawFrameCompressionQualitySetter(this.maker, obj);
                return;
            case 5:
                ExpertRawPhotoMaker.applyHdrModeFromSetter(this.maker, obj);
                return;
            case 6:
                ExpertRawPhotoMaker.setProExpertSaveOptionValue(this.maker, obj);
                return;
            case 7:
                ExpertRawPhotoMaker.applyLowLightFusionEnabledSetter(this.maker, obj);
                return;
            default:
                ExpertRawPhotoMaker.applyRearSelfieSetter(this.maker, obj);
                return;
        }
    }
}
