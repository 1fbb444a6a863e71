/*
 * Applies a Size fixed at construction to each Surface it receives, using one of three
 * PhotoMakerBase helpers chosen by index: 0 selects configureSurfaceSize, 1 selects
 * applySurfaceSize and any other value selects setSurfaceSize.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.util.Size;
import android.view.Surface;

import java.util.function.Consumer;

public final class SurfaceSizeConsumer implements Consumer {
    public final int index;
    public final Size size;

    public SurfaceSizeConsumer(int i, Size size) {
        this.index = i;
        this.size = size;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.index;
        Size size = this.size;
        // Each accepted element must be a Surface, or the cast throws ClassCastException.
        Surface surface = (Surface) obj;
        switch (i) {
            case 0:
                PhotoMakerBase.configureSurfaceSize(size, surface);
                return;
            case 1:
                PhotoMakerBase.applySurfaceSize(size, surface);
                return;
            default:
                PhotoMakerBase.setSurfaceSize(size, surface);
                return;
        }
    }
}
