/*
 * Sends one setting value to VirtualReflectorPhotoMaker: id 0 linear compression mode, 1 raw frame
 * compression quality, anything else the save option. The layout matches
 * VirtualAperturePhotoConsumer id for id, applied to the reflector maker.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import java.util.function.Consumer;

// Consumer 람다 3개 일원화
public final class VirtualReflectorConsumer implements Consumer {
    public final int lambdaId;
    public final VirtualReflectorPhotoMaker maker;

    public VirtualReflectorConsumer(VirtualReflectorPhotoMaker virtualReflectorPhotoMaker, int lambdaId) {
        this.lambdaId = lambdaId;
        this.maker = virtualReflectorPhotoMaker;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.lambdaId) {
            case 0:
                VirtualReflectorPhotoMaker.applyLinearCompressionMode(this.maker, obj);
                return;
            case 1:
                VirtualReflectorPhotoMaker.applyRawFrameCompressionQuality(this.maker, obj);
                return;
            // Ids outside 0 and 1 fall through to the save option.
            default:
                VirtualReflectorPhotoMaker.applyProExpertSaveOption(this.maker, obj);
                return;
        }
    }
}
