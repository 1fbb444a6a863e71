/*
 * Forwards each consumed value, with the bound SwNdFilterPhotoMaker, to one of five static accept
 * methods chosen by the selector. This Consumer is paired with SwNdFilterExecutor, which uses the
 * same numbering for the first five filter properties and adds a sixth.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import java.util.function.Consumer;

public final class SwNdFilterConsumer
        implements Consumer {

    /**
     * 0 to 3 pick setting, option, mode and level. Any other value reaches acceptFilterState.
     */
    public final int selector;
    public final SwNdFilterPhotoMaker maker;

    public SwNdFilterConsumer(SwNdFilterPhotoMaker maker, int selector) {
        this.selector = selector;
        this.maker = maker;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (selector) {
            case 0:
            {
                SwNdFilterPhotoMaker.acceptFilterSetting(maker, obj);
            }
            break;
            case 1:
            {
                SwNdFilterPhotoMaker.acceptFilterOption(maker, obj);
            }
            break;
            case 2:
            {
                SwNdFilterPhotoMaker.acceptFilterMode(maker, obj);
            }
            break;
            case 3:
            {
                SwNdFilterPhotoMaker.acceptFilterLevel(maker, obj);
            }
            break;
            // Selector 4 and every out-of-range value land here.
            default:
            {
                SwNdFilterPhotoMaker.acceptFilterState(maker, obj);
            }
            break;
        }
    }
}
