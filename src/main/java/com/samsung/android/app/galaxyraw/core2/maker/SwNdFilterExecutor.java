/*
 * Forwards each PrivateKeyExecutor value, with the bound SwNdFilterPhotoMaker, to one of six
 * static apply methods. Selectors 0 to 4 line up with SwNdFilterConsumer's setting, option, mode,
 * level and state order. Only here does the default reach a sixth target, applyFilterParameter.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

public final class SwNdFilterExecutor
        implements MakerBase.PrivateKeyExecutor {

    /**
     * Unlike SwNdFilterConsumer, selector 4 here is an explicit state case, so the default covers
     * 5 and above and negatives.
     */
    public final int selector;
    public final SwNdFilterPhotoMaker maker;

    public SwNdFilterExecutor(SwNdFilterPhotoMaker maker, int selector) {
        this.selector = selector;
        this.maker = maker;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.maker.MakerBase.PrivateKeyExecutor
    public final void apply(Object obj) {
        switch (selector) {
            case 0:
            {
                SwNdFilterPhotoMaker.applyFilterSetting(maker, obj);
            }
            break;
            case 1:
            {
                SwNdFilterPhotoMaker.applyFilterOption(maker, obj);
            }
            break;
            case 2:
            {
                SwNdFilterPhotoMaker.applyFilterMode(maker, obj);
            }
            break;
            case 3:
            {
                SwNdFilterPhotoMaker.applyFilterLevel(maker, obj);
            }
            break;
            case 4:
            {
                SwNdFilterPhotoMaker.applyFilterState(maker, obj);
            }
            break;
            // For example, selector 5 or -1 both run applyFilterParameter.
            default:
            {
                SwNdFilterPhotoMaker.applyFilterParameter(maker, obj);
            }
            break;
        }
    }
}
