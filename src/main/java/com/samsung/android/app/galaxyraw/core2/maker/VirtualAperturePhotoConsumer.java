/*
 * Hands one setting value to VirtualAperturePhotoMaker: id 0 linear compression mode, 1 raw frame
 * compression quality, any other id the save option. The value is not cast, so each static handler
 * decides what types it accepts.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import java.util.function.Consumer;

// Consumer 람다 3개 일원화
public final class VirtualAperturePhotoConsumer implements Consumer {
    public final int lambdaId;
    public final VirtualAperturePhotoMaker maker;

    public VirtualAperturePhotoConsumer(VirtualAperturePhotoMaker virtualAperturePhotoMaker, int lambdaId) {
        this.lambdaId = lambdaId;
        this.maker = virtualAperturePhotoMaker;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.lambdaId) {
            case 0:
                VirtualAperturePhotoMaker.applyLinearCompressionMode(this.maker, obj);
                return;
            case 1:
                VirtualAperturePhotoMaker.applyRawFrameCompressionQuality(this.maker, obj);
                return;
            // Any id outside 0 and 1 applies the save option.
            default:
                VirtualAperturePhotoMaker.applyProExpertSaveOption(this.maker, obj);
                return;
        }
    }
}
