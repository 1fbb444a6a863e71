/*
 * Adapts MultiExposurePhotoMaker's static key handlers to the MakerBase.PrivateKeyExecutor
 * interface, so one class covers six keys. The index fixed at construction sends apply to the
 * mode, count, blend, level or state handler for 0 through 4. Every other index goes to
 * applyValueKey. The stored maker is always passed along with the value.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

// Applies a private key value through one of the maker's handlers, chosen by index.
public final class MultiExposureKeyExecutor implements MakerBase.PrivateKeyExecutor {
    public final int index;
    public final MultiExposurePhotoMaker maker;

    public MultiExposureKeyExecutor(MultiExposurePhotoMaker maker, int index) {
        this.index = index;
        this.maker = maker;
    }

    @Override
    public final void apply(Object obj) {
        // Any index outside 0 to 4, negative values included, reaches the default branch and never
        // fails here.
        switch (this.index) {
            case 0:
                MultiExposurePhotoMaker.applyModeKey(this.maker, obj);
                return;
            case 1:
                MultiExposurePhotoMaker.applyCountKey(this.maker, obj);
                return;
            case 2:
                MultiExposurePhotoMaker.applyBlendKey(this.maker, obj);
                return;
            case 3:
                MultiExposurePhotoMaker.applyLevelKey(this.maker, obj);
                return;
            case 4:
                MultiExposurePhotoMaker.applyStateKey(this.maker, obj);
                return;
            default:
                MultiExposurePhotoMaker.applyValueKey(this.maker, obj);
                return;
        }
    }
}
