/*
 * Pushes one int, bound at construction, into either an astro node or an ND-filter node through
 * that maker's static setNodeValue.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import com.samsung.android.app.galaxyraw.core2.node.astroPhoto.AstroPhotoNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.swNdFilter.SwNdFilterNodeBase;

import java.util.function.Consumer;

public final class IntPairConsumer implements Consumer {
    public final int lambdaId;
    public final int value;

    /**
     * The value comes first and the id second, the reverse of the field order; new
     * IntPairConsumer(3, 0) sends 3 to an astro node.
     */
    public IntPairConsumer(int i, int i2) {
        this.lambdaId = i2;
        this.value = i;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.lambdaId;
        int i2 = this.value;
        switch (i) {
            case 0:
                AstroPhotoMaker.setNodeValue(i2, (AstroPhotoNodeBase) obj);
                return;
            // Any id other than 0 targets an SwNdFilterNodeBase.
            default:
                SwNdFilterPhotoMaker.setNodeValue(i2, (SwNdFilterNodeBase) obj);
                return;
        }
    }
}
