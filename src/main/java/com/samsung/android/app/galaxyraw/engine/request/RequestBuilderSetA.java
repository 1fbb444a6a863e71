/*
 * Maps an integer fixed at construction onto one of thirty static RequestBuilder factories, so one
 * class can serve as the RequestBuilder.Builder for many request kinds. The caller chooses classId
 * once. Every later build() call forwards its five arguments unchanged to the matching factory and
 * returns that factory's Request. The instance holds only the final classId, so repeated build()
 * calls on it always reach the same factory.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

/**
 * Implements RequestBuilder.Builder; each instance's behaviour is fixed by classId rather than by
 * subclassing.
 */
public final class RequestBuilderSetA implements RequestBuilder.Builder {
    // Selects which RequestBuilder factory build() delegates to.
    public final int classId;

    /**
     * The value is not checked against the factory range: any int is accepted, and every value
     * outside 0 to 28 ends up at the default branch of build().
     */
    public RequestBuilderSetA(int i) {
        this.classId = i;
    }

    /**
     * Returns whatever the selected factory returns; obj is forwarded unchanged as Object, and
     * this method neither inspects nor casts it.
     */
    @Override // com.samsung.android.app.galaxyraw.engine.request.RequestBuilder.Builder
    public final Request build(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine internalEngine, RequestId requestId, Object obj) {
        // Cases 0 to 28 each match the factory with the same number; for example, classId 5
        // reaches buildSetARequest5 and returns its result at once.
        switch (this.classId) {
            // Each case returns directly, so control never falls through into the next factory.
            case 0:
                return RequestBuilder.buildSetARequest0(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 1:
                return RequestBuilder.buildSetARequest1(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 2:
                return RequestBuilder.buildSetARequest2(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 3:
                return RequestBuilder.buildSetARequest3(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 4:
                return RequestBuilder.buildSetARequest4(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 5:
                return RequestBuilder.buildSetARequest5(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 6:
                return RequestBuilder.buildSetARequest6(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 7:
                return RequestBuilder.buildSetARequest7(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 8:
                return RequestBuilder.buildSetARequest8(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 9:
                return RequestBuilder.buildSetARequest9(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 10:
                return RequestBuilder.buildSetARequest10(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 11:
                return RequestBuilder.buildSetARequest11(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 12:
                return RequestBuilder.buildSetARequest12(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 13:
                return RequestBuilder.buildSetARequest13(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 14:
                return RequestBuilder.buildSetARequest14(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 15:
                return RequestBuilder.buildSetARequest15(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 16:
                return RequestBuilder.buildSetARequest16(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 17:
                return RequestBuilder.buildSetARequest17(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 18:
                return RequestBuilder.buildSetARequest18(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 19:
                return RequestBuilder.buildSetARequest19(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 20:
                return RequestBuilder.buildSetARequest20(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 21:
                return RequestBuilder.buildSetARequest21(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 22:
                return RequestBuilder.buildSetARequest22(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 23:
                return RequestBuilder.buildSetARequest23(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 24:
                return RequestBuilder.buildSetARequest24(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 25:
                return RequestBuilder.buildSetARequest25(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 26:
                return RequestBuilder.buildSetARequest26(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 27:
                return RequestBuilder.buildSetARequest27(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 28:
                return RequestBuilder.buildSetARequest28(cameraHolder, makerHolder, internalEngine, requestId, obj);
            // Catches 29 and every other value, such as -1 or 30, so build() always calls some
            // factory and never throws for an unknown id. An out-of-range id therefore builds the
            // same request as 29.
            default:
                return RequestBuilder.buildSetARequest29(cameraHolder, makerHolder, internalEngine, requestId, obj);
        }
    }
}
