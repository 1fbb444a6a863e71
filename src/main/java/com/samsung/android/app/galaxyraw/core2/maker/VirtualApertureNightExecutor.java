/*
 * Forwards each PrivateKeyExecutor value, with the bound VirtualApertureNightPhotoMaker, to one of
 * six static apply methods. It uses the same selector order as VirtualApertureNightConsumer:
 * setting, option, mode, level, state, then parameter as the default. The executor and consumer
 * for one property therefore share a selector.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

public final class VirtualApertureNightExecutor
        implements MakerBase.PrivateKeyExecutor {

    /**
     * 0 to 4 pick specific methods; every other value, negatives included, reaches
     * applyApertureParameter.
     */
    public final int selector;
    public final VirtualApertureNightPhotoMaker maker;

    public VirtualApertureNightExecutor(VirtualApertureNightPhotoMaker maker, int selector) {
        this.selector = selector;
        this.maker = maker;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.maker.MakerBase.PrivateKeyExecutor
    public final void apply(Object obj) {
        switch (selector) {
            case 0:
            {
                VirtualApertureNightPhotoMaker.applyApertureSetting(maker, obj);
            }
            break;
            case 1:
            {
                VirtualApertureNightPhotoMaker.applyApertureOption(maker, obj);
            }
            break;
            case 2:
            {
                VirtualApertureNightPhotoMaker.applyApertureMode(maker, obj);
            }
            break;
            case 3:
            {
                VirtualApertureNightPhotoMaker.applyApertureLevel(maker, obj);
            }
            break;
            case 4:
            {
                VirtualApertureNightPhotoMaker.applyApertureState(maker, obj);
            }
            break;
            // Catches selector 5 and all out-of-range values.
            default:
            {
                VirtualApertureNightPhotoMaker.applyApertureParameter(maker, obj);
            }
            break;
        }
    }
}
