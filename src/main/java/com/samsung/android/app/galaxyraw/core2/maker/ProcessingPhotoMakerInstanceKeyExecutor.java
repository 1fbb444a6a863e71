/*
 * Forwards each PrivateKeyExecutor value, with the bound ProcessingPhotoMakerBase, to one of three
 * static apply methods. Selector 0 picks the key-value path and 1 the option path. Any other value
 * goes to applyProcessingParameter.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

public final class ProcessingPhotoMakerInstanceKeyExecutor
        implements MakerBase.PrivateKeyExecutor {

    public final int selector;
    public final ProcessingPhotoMakerBase maker;

    public ProcessingPhotoMakerInstanceKeyExecutor(ProcessingPhotoMakerBase maker, int selector) {
        this.selector = selector;
        this.maker = maker;
    }

    @Override // com.samsung.android.app.galaxyraw.core2.maker.MakerBase.PrivateKeyExecutor
    public final void apply(Object obj) {
        switch (selector) {
            case 0:
            {
                ProcessingPhotoMakerBase.applyProcessingKeyValue(maker, obj);
            }
            break;
            case 1:
            {
                ProcessingPhotoMakerBase.applyProcessingOption(maker, obj);
            }
            break;
            // Covers selector 2 and every out-of-range value.
            default:
            {
                ProcessingPhotoMakerBase.applyProcessingParameter(maker, obj);
            }
            break;
        }
    }
}
