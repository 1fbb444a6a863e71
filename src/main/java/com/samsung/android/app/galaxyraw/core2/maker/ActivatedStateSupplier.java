/*
 * Despite its name, a Consumer: it forwards each consumed value, with the bound
 * ArcHighResExpertRawPhotoMaker, to one of nine static setters chosen by the selector. The maker
 * does nothing itself; each branch hands the raw Object straight to a static method of the maker's
 * class, which does the conversion.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import java.util.function.Consumer;

public final class ActivatedStateSupplier
        implements Consumer {

    /**
     * 0 to 7 map to specific setters and every other value reaches setRearSelfie. The numbering is
     * not shared with AnimatorUpdateListener, where 0 means applyRearSelfie.
     */
    public final int selector;
    public final ArcHighResExpertRawPhotoMaker maker;

    public ActivatedStateSupplier(ArcHighResExpertRawPhotoMaker maker, int selector) {
        this.selector = selector;
        this.maker = maker;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (selector) {
            case 0:
            {
                ArcHighResExpertRawPhotoMaker.setPalmDeviceOrientation(maker, obj);
            }
            break;
            case 1:
            {
                ArcHighResExpertRawPhotoMaker.setPalmMode(maker, obj);
            }
            break;
            case 2:
            {
                ArcHighResExpertRawPhotoMaker.setPalmInterval(maker, obj);
            }
            break;
            case 3:
            {
                ArcHighResExpertRawPhotoMaker.setLinearCompressionMode(maker, obj);
            }
            break;
            case 4:
            {
                ArcHighResExpertRawPhotoMaker.applyRawFrameCompressionQuality(maker, obj);
            }
            break;
            case 5:
            {
                ArcHighResExpertRawPhotoMaker.setHdrMode(maker, obj);
            }
            break;
            case 6:
            {
                ArcHighResExpertRawPhotoMaker.setProExpertSaveOption(maker, obj);
            }
            break;
            case 7:
            {
                ArcHighResExpertRawPhotoMaker.setLowLightFusionEnabled(maker, obj);
            }
            break;
            // Catches selector 8 and any out-of-range value alike.
            default:
            {
                ArcHighResExpertRawPhotoMaker.setRearSelfie(maker, obj);
            }
            break;
        }
    }
}
