/*
 * Chooses between two RequestBuilder factories by the classId given at construction, and forwards
 * build()'s five arguments to the chosen one.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

public final class RequestBuilderSetC implements RequestBuilder.Builder {
    // Selects which RequestBuilder factory build() delegates to.
    public final int classId;

    public RequestBuilderSetC(int i) {
        this.classId = i;
    }

    @Override // com.samsung.android.app.galaxyraw.engine.request.RequestBuilder.Builder
    public final Request build(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine internalEngine, RequestId requestId, Object obj) {
        switch (this.classId) {
            case 0:
                return RequestBuilder.buildSetCRequest0(cameraHolder, makerHolder, internalEngine, requestId, obj);
            // Every classId other than 0, negatives included, builds the buildSetCRequest1
            // request.
            default:
                return RequestBuilder.buildSetCRequest1(cameraHolder, makerHolder, internalEngine, requestId, obj);
        }
    }
}
