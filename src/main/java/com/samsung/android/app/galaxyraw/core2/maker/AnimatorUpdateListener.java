/*
 * Forwards each PrivateKeyExecutor value, with the bound ArcHighResExpertRawPhotoMaker, to one of
 * ten static methods chosen by the selector. Its numbering differs from ActivatedStateSupplier's
 * for the same maker. For example, selector 5 here reaches applyLinearCompressionMode, but there
 * it reaches applyHdrMode. A selector therefore has to be read against this class's own switch.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

public final class AnimatorUpdateListener
        implements MakerBase.PrivateKeyExecutor {

    /**
     * 0 to 8 select specific methods. Any other value, such as 9 or -1, runs
     * setRawFrameCompressionQuality.
     */
    public final int selector;
    public final ArcHighResExpertRawPhotoMaker maker;

    public AnimatorUpdateListener(ArcHighResExpertRawPhotoMaker maker, int selector) {
        this.selector = selector;
        this.maker = maker;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.maker.MakerBase.PrivateKeyExecutor
    public final void apply(Object obj) {
        switch (selector) {
            case 0:
            {
                ArcHighResExpertRawPhotoMaker.applyRearSelfie(maker, obj);
            }
            break;
            case 1:
            {
                ArcHighResExpertRawPhotoMaker.applyPalmDeviceOrientation(maker, obj);
            }
            break;
            case 2:
            {
                ArcHighResExpertRawPhotoMaker.applyPalmMode(maker, obj);
            }
            break;
            case 3:
            {
                ArcHighResExpertRawPhotoMaker.applyPalmInterval(maker, obj);
            }
            break;
            case 4:
            {
                // Selector 4 calls readPalmMode rather than an apply method, still passing the
                // incoming value.
                ArcHighResExpertRawPhotoMaker.readPalmMode(maker, obj);
            }
            break;
            case 5:
            {
                ArcHighResExpertRawPhotoMaker.applyLinearCompressionMode(maker, obj);
            }
            break;
            case 6:
            {
                ArcHighResExpertRawPhotoMaker.applyHdrMode(maker, obj);
            }
            break;
            case 7:
            {
                ArcHighResExpertRawPhotoMaker.applyProExpertSaveOption(maker, obj);
            }
            break;
            case 8:
            {
                ArcHighResExpertRawPhotoMaker.applyLowLightFusionEnabled(maker, obj);
            }
            break;
            // The only set-prefixed target in this switch, and it is reached by every selector
            // outside 0 to 8.
            default:
            {
                ArcHighResExpertRawPhotoMaker.setRawFrameCompressionQuality(maker, obj);
            }
            break;
        }
    }
}
