/*
 * Used as a Consumer to detach each item's Surface from the targets of a shared
 * CaptureRequest.Builder. Variant 0 takes a Surface directly; any other variant takes the Surface
 * of a BlockingImageReader's ImageReader.
 */
package com.samsung.android.app.galaxyraw.core2;

import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import com.samsung.android.app.galaxyraw.core2.util.BlockingImageReader;

import java.util.function.Consumer;

public final class SurfaceRemover implements Consumer {
    // Selects which target type accept() removes: 0 for a Surface, otherwise a BlockingImageReader.
    public final int variant;
    public final CaptureRequest.Builder requestBuilder;

    public SurfaceRemover(CaptureRequest.Builder builder, int variant) {
        this.variant = variant;
        this.requestBuilder = builder;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                // Removing a surface that was never added as a target is a no-op for
                // CaptureRequest.Builder.removeTarget.
                this.requestBuilder.removeTarget((Surface) obj);
                return;
            default:
                // getSurface returns the reader's single Surface, which is the one the builder
                // would hold as a target.
                this.requestBuilder.removeTarget(((BlockingImageReader) obj).imageReader.getSurface());
                return;
        }
    }
}
