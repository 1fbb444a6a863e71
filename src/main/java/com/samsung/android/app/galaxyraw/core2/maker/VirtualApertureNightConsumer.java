/*
 * Forwards each consumed value, with the bound VirtualApertureNightPhotoMaker, to one of six
 * static accept methods chosen by the selector. The numbering, setting, option, mode, level and
 * state for 0 to 4 with parameter as default, matches VirtualApertureNightExecutor. The same
 * selector therefore reaches the matching accept or apply method for the same property.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import java.util.function.Consumer;

public final class VirtualApertureNightConsumer
        implements Consumer {

    /**
     * 0 to 4 pick specific methods; any other value reaches acceptApertureParameter.
     */
    public final int selector;
    public final VirtualApertureNightPhotoMaker maker;

    public VirtualApertureNightConsumer(VirtualApertureNightPhotoMaker maker, int selector) {
        this.selector = selector;
        this.maker = maker;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (selector) {
            case 0:
            {
                VirtualApertureNightPhotoMaker.acceptApertureSetting(maker, obj);
            }
            break;
            case 1:
            {
                VirtualApertureNightPhotoMaker.acceptApertureOption(maker, obj);
            }
            break;
            case 2:
            {
                VirtualApertureNightPhotoMaker.acceptApertureMode(maker, obj);
            }
            break;
            case 3:
            {
                VirtualApertureNightPhotoMaker.acceptApertureLevel(maker, obj);
            }
            break;
            case 4:
            {
                VirtualApertureNightPhotoMaker.acceptApertureState(maker, obj);
            }
            break;
            // For example, selector 5 or 99 both call acceptApertureParameter.
            default:
            {
                VirtualApertureNightPhotoMaker.acceptApertureParameter(maker, obj);
            }
            break;
        }
    }
}
