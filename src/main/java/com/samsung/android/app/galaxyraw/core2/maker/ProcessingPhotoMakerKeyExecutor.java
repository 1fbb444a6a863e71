/*
 * A stateless PrivateKeyExecutor that hands every value to the static applyStaticKeyValue, with no
 * maker instance bound.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

public final class ProcessingPhotoMakerKeyExecutor
        implements MakerBase.PrivateKeyExecutor {

    @Override // com.samsung.android.app.galaxyraw.core2.maker.MakerBase.PrivateKeyExecutor
    public final void apply(Object obj) {
        ProcessingPhotoMakerBase.applyStaticKeyValue(obj);
    }
}
