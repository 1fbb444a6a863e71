/*
 * Routes a value handed to this Consumer into one of six AstroPhotoMaker setting handlers, chosen
 * by the id fixed at construction. The maker and the value pass through unchanged, and the value
 * is not cast, so each handler receives the raw Object and does its own type checks.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import java.util.function.Consumer;

public final class AstroPhotoConsumer implements Consumer {
    /**
     * Ids 0 to 4 pick a named handler; any other value, including a negative one, falls through to
     * the palm-mode-flag handler.
     */
    public final int lambdaId;
    public final AstroPhotoMaker maker;

    public AstroPhotoConsumer(AstroPhotoMaker astroPhotoMaker, int lambdaId) {
        this.lambdaId = lambdaId;
        this.maker = astroPhotoMaker;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.lambdaId) {
            case 0:
                AstroPhotoMaker.applyLinearCompressionMode(this.maker, obj);
                return;
            case 1:
                AstroPhotoMaker.applyRawFrameCompressionQuality(this.maker, obj);
                return;
            case 2:
                AstroPhotoMaker.applyProExpertSaveOption(this.maker, obj);
                return;
            case 3:
                AstroPhotoMaker.applyDeviceOrientation(this.maker, obj);
                return;
            case 4:
                AstroPhotoMaker.applyPalmInterval(this.maker, obj);
                return;
            // Default branch, so an id outside 0 to 4 applies the palm mode flag instead of
            // failing.
            default:
                AstroPhotoMaker.applyPalmModeFlag(this.maker, obj);
                return;
        }
    }
}
