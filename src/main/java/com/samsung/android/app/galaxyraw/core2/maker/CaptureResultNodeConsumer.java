/*
 * Applies one CaptureResult to a processing node. lambdaId chooses which maker's static
 * applyCaptureResultToNode handles it and which node type the argument is cast to. The result is
 * bound at construction and the node arrives through accept, so one instance can be applied to
 * each node of a collection in turn.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.hardware.camera2.CaptureResult;

import com.samsung.android.app.galaxyraw.core2.node.arcMfrp.ArcMfrpNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.astroPhoto.AstroPhotoNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.mfrp.MfrpNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.swNdFilter.SwNdFilterNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.virtualAperture.VirtualApertureNodeBase;

import java.util.function.Consumer;

public final class CaptureResultNodeConsumer implements Consumer {
    /**
     * 0 astro, 1 expert raw, 2 arc high-res, 3 ND filter, 4 virtual aperture night, 5 virtual
     * aperture, anything else virtual reflector.
     */
    public final int lambdaId;
    /**
     * Bound once; every accept call reuses this same result object, so all nodes fed by one
     * instance receive the same capture metadata.
     */
    public final CaptureResult result;

    public CaptureResultNodeConsumer(CaptureResult captureResult, int i) {
        this.lambdaId = i;
        this.result = captureResult;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.lambdaId;
        CaptureResult captureResult = this.result;
        switch (i) {
            case 0:
                AstroPhotoMaker.applyCaptureResultToNode(captureResult, (AstroPhotoNodeBase) obj);
                return;
            case 1:
                ExpertRawPhotoMaker.applyCaptureResultToNode(captureResult, (MfrpNodeBase) obj);
                return;
            case 2:
                ArcHighResExpertRawPhotoMaker.applyCaptureResultToNode(captureResult, (ArcMfrpNodeBase) obj);
                return;
            case 3:
                SwNdFilterPhotoMaker.applyCaptureResultToNode(captureResult, (SwNdFilterNodeBase) obj);
                return;
            case 4:
                // Cases 1 and 4 both expect an MfrpNodeBase, and case 5 and the default both
                // expect a VirtualApertureNodeBase, so the node type alone does not show which
                // maker handled it.
                VirtualApertureNightPhotoMaker.applyCaptureResultToNode(captureResult, (MfrpNodeBase) obj);
                return;
            case 5:
                VirtualAperturePhotoMaker.applyCaptureResultToNode(captureResult, (VirtualApertureNodeBase) obj);
                return;
            default:
                VirtualReflectorPhotoMaker.applyCaptureResultToNode(captureResult, (VirtualApertureNodeBase) obj);
                return;
        }
    }
}
