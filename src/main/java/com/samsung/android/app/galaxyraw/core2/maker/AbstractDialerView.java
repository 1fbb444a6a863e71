/*
 * Forwards each value given to a PrivateKeyExecutor to one of five static AstroPhotoMaker apply
 * methods, together with the bound maker. The selector, fixed at construction, decides which
 * method receives the value.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

public final class AbstractDialerView
        implements MakerBase.PrivateKeyExecutor {

    /**
     * Values 0 to 3 each pick their own method. Any other value, including a negative one, falls
     * through to applyAstroState.
     */
    public final int selector;
    public final AstroPhotoMaker maker;

    public AbstractDialerView(AstroPhotoMaker maker, int selector) {
        this.selector = selector;
        this.maker = maker;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.maker.MakerBase.PrivateKeyExecutor
    public final void apply(Object obj) {
        switch (selector) {
            case 0:
            {
                AstroPhotoMaker.applyAstroSetting(maker, obj);
            }
            break;
            case 1:
            {
                AstroPhotoMaker.applyAstroOption(maker, obj);
            }
            break;
            case 2:
            {
                AstroPhotoMaker.applyAstroMode(maker, obj);
            }
            break;
            case 3:
            {
                AstroPhotoMaker.applyAstroLevel(maker, obj);
            }
            break;
            // The default branch is reached for every selector outside 0 to 3, not only for 4.
            default:
            {
                AstroPhotoMaker.applyAstroState(maker, obj);
            }
            break;
        }
    }
}
