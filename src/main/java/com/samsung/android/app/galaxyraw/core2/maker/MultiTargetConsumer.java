/*
 * Holds two bound objects and passes both, plus the accept argument, to one of four static
 * handlers chosen by lambdaId. The handlers process an image with an astro or ND-filter node,
 * report a capture failure to a preview callback, or handle a process request with a context.
 * Values always go in ctx, target, argument order.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.content.Context;
import android.hardware.camera2.CaptureFailure;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.PreviewStateCallback;
import com.samsung.android.app.galaxyraw.core2.node.astroPhoto.AstroPhotoNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.swNdFilter.SwNdFilterNodeBase;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.function.Consumer;

public final class MultiTargetConsumer implements Consumer {
    public final int lambdaId;
    /**
     * Cast per id: AstroMultiPictureCallback, CaptureFailure, ProcessingPhotoMakerBase$4, or
     * SwNdFilterPhotoMaker$3 for the default.
     */
    public final Object ctx;
    /**
     * Second bound value: ImageBuffer for id 0 and the default, CamDevice for 1, Context for 2.
     */
    public final Object target;

    /**
     * The id comes first here, unlike IntPairConsumer and MakerDispatchConsumer, where it is the
     * last constructor argument.
     */
    public MultiTargetConsumer(int i, Object obj, Object obj2) {
        this.lambdaId = i;
        this.ctx = obj;
        this.target = obj2;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.lambdaId;
        Object obj2 = this.ctx;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                // Case 0 and the default share the same callback, image, node shape, for astro and
                // ND-filter nodes respectively.
                AstroMultiPictureCallback.processImageWithNode((AstroMultiPictureCallback) obj2, (ImageBuffer) obj3, (AstroPhotoNodeBase) obj);
                return;
            case 1:
                PhotoMakerBase$6.notifyCaptureFailed((CaptureFailure) obj2, (CamDevice) obj3, (PreviewStateCallback) obj);
                return;
            case 2:
                ProcessingPhotoMakerBase$4.handleProcessRequest((ProcessingPhotoMakerBase$4) obj2, (Context) obj3, (ProcessRequest) obj);
                return;
            default:
                SwNdFilterPhotoMaker$3.processImageWithNode((SwNdFilterPhotoMaker$3) obj2, (ImageBuffer) obj3, (SwNdFilterNodeBase) obj);
                return;
        }
    }
}
