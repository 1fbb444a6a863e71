/*
 * Implements MakerBase.PrivateKeyExecutor for ExpertRawPhotoMaker. apply passes the value to one
 * of nine static handlers chosen by lambdaId, always with the bound maker first. The id order
 * differs from ExpertRawConsumer, so the same number selects different settings in the two
 * classes.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

// PrivateKeyExecutor 람다 9개 일원화
public final class ExpertRawPrivateKeyExecutor implements MakerBase.PrivateKeyExecutor {
    /**
     * 0 linear compression, 1 HDR, 2 save option, 3 raw compression quality, 4 low-light fusion, 5
     * rear selfie, 6 palm interval, 7 orientation, anything else palm flag.
     */
    public final int lambdaId;
    public final ExpertRawPhotoMaker maker;

    public ExpertRawPrivateKeyExecutor(ExpertRawPhotoMaker expertRawPhotoMaker, int lambdaId) {
        this.lambdaId = lambdaId;
        this.maker = expertRawPhotoMaker;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.maker.MakerBase.PrivateKeyExecutor
    public final void apply(Object obj) {
        switch (this.lambdaId) {
            case 0:
                // Id 0 here and id 3 in ExpertRawConsumer both concern linear compression mode but
                // call different handlers.
                ExpertRawPhotoMaker.applyLinearCompressionModeFromExecutor(this.maker, obj);
                return;
            case 1:
                ExpertRawPhotoMaker.applyHdrMode(this.maker, obj);
                return;
            case 2:
                ExpertRawPhotoMaker.applyProExpertSaveOption(this.maker, obj);
                return;
            case 3:
                ExpertRawPhotoMaker.applyRawFrameCompressionQuality(this.maker, obj);
                return;
            case 4:
                ExpertRawPhotoMaker.applyLowLightFusionEnabled(this.maker, obj);
                return;
            case 5:
                ExpertRawPhotoMaker.applyRearSelfie(this.maker, obj);
                return;
            case 6:
                ExpertRawPhotoMaker.applyPalmInterval(this.maker, obj);
                return;
            case 7:
                ExpertRawPhotoMaker.applyDeviceOrientation(this.maker, obj);
                return;
            // Ids outside 0 to 7 apply the palm mode flag.
            default:
                ExpertRawPhotoMaker.applyPalmModeFlag(this.maker, obj);
                return;
        }
    }
}
