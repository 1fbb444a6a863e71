/*
 * Produces a value from the bound source on each get. The meaning of source depends on the
 * selector: a ProcessingPhotoMakerBase for 0, or a String physical id for any other value.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import java.util.function.Supplier;

public final class FallbackOptionalSupplier
        implements Supplier {

    public final int selector;
    /**
     * Cast only inside get, so a source that does not match the selector fails there.
     */
    public final Object source;

    public FallbackOptionalSupplier(Object source, int selector) {
        this.selector = selector;
        this.source = source;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (selector) {
            case 0:
            {
                return ProcessingPhotoMakerBase.getFallbackValue((ProcessingPhotoMakerBase) source);
            }
            default:
            {
                return MakerBase.wrapOptionalPhysicalId((String) source);
            }
        }
    }
}
