/*
 * Allocates a RecentMedia array of the requested length with every slot null; a negative length
 * throws NegativeArraySizeException.
 */
package com.samsung.android.app.galaxyraw.flexible.captureview;

import java.util.function.IntFunction;

public final class MediaItemArrayAllocator implements IntFunction {
    @Override // java.util.function.IntFunction
    public final Object apply(int i) {
        return new com.samsung.android.app.galaxyraw.interfaces.RecentMedia[i];
    }
}
