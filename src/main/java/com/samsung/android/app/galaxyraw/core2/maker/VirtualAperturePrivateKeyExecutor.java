/*
 * Implements MakerBase.PrivateKeyExecutor for VirtualAperturePhotoMaker, sending the value to one
 * of three static handlers with the bound maker first. The id order matches
 * VirtualAperturePhotoConsumer (compression mode, compression quality, save option), but different
 * handlers are called.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

// PrivateKeyExecutor 람다 3개 일원화
public final class VirtualAperturePrivateKeyExecutor implements MakerBase.PrivateKeyExecutor {
    public final int lambdaId;
    public final VirtualAperturePhotoMaker maker;

    public VirtualAperturePrivateKeyExecutor(VirtualAperturePhotoMaker virtualAperturePhotoMaker, int lambdaId) {
        this.lambdaId = lambdaId;
        this.maker = virtualAperturePhotoMaker;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.maker.MakerBase.PrivateKeyExecutor
    public final void apply(Object obj) {
        switch (this.lambdaId) {
            case 0:
                VirtualAperturePhotoMaker.setLinearCompressionMode(this.maker, obj);
                return;
            case 1:
                VirtualAperturePhotoMaker.setRawFrameCompressionQuality(this.maker, obj);
                return;
            default:
                // Default branch: any id other than 0 or 1 ends here.
                VirtualAperturePhotoMaker.applySupportedProExpertSaveOption(this.maker, obj);
                return;
        }
    }
}
