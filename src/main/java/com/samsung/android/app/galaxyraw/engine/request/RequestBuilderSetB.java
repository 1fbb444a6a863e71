/*
 * Maps an integer fixed at construction onto one of thirty static RequestBuilder factories in the
 * SetB group, so one class can serve as the RequestBuilder.Builder for many request kinds. The
 * caller sets classId once, and each build() call passes its five arguments straight to the chosen
 * factory and hands back that factory's Request. The only state is the final classId, so every
 * call on the same instance selects the same factory.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;

/**
 * Implements RequestBuilder.Builder; which request an instance builds depends only on classId, not
 * on a subclass.
 */
public final class RequestBuilderSetB implements RequestBuilder.Builder {
    // Selects which RequestBuilder factory build() delegates to.
    public final int classId;

    /**
     * No range check happens here: any int is stored, and values below 0 or above 28 are all
     * routed to the default branch of build().
     */
    public RequestBuilderSetB(int i) {
        this.classId = i;
    }

    /**
     * Yields the chosen factory's Request as is; obj travels through as Object without being
     * inspected or cast by this method.
     */
    @Override // com.samsung.android.app.galaxyraw.engine.request.RequestBuilder.Builder
    public final Request build(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine internalEngine, RequestId requestId, Object obj) {
        // Cases 0 to 28 map one to one onto factories of the same number; for example, classId 12
        // calls buildSetBRequest12 and returns its result.
        switch (this.classId) {
            // Every case returns immediately, so no branch falls through into the next factory
            // call.
            case 0:
                return RequestBuilder.buildSetBRequest0(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 1:
                return RequestBuilder.buildSetBRequest1(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 2:
                return RequestBuilder.buildSetBRequest2(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 3:
                return RequestBuilder.buildSetBRequest3(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 4:
                return RequestBuilder.buildSetBRequest4(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 5:
                return RequestBuilder.buildSetBRequest5(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 6:
                return RequestBuilder.buildSetBRequest6(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 7:
                return RequestBuilder.buildSetBRequest7(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 8:
                return RequestBuilder.buildSetBRequest8(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 9:
                return RequestBuilder.buildSetBRequest9(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 10:
                return RequestBuilder.buildSetBRequest10(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 11:
                return RequestBuilder.buildSetBRequest11(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 12:
                return RequestBuilder.buildSetBRequest12(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 13:
                return RequestBuilder.buildSetBRequest13(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 14:
                return RequestBuilder.buildSetBRequest14(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 15:
                return RequestBuilder.buildSetBRequest15(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 16:
                return RequestBuilder.buildSetBRequest16(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 17:
                return RequestBuilder.buildSetBRequest17(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 18:
                return RequestBuilder.buildSetBRequest18(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 19:
                return RequestBuilder.buildSetBRequest19(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 20:
                return RequestBuilder.buildSetBRequest20(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 21:
                return RequestBuilder.buildSetBRequest21(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 22:
                return RequestBuilder.buildSetBRequest22(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 23:
                return RequestBuilder.buildSetBRequest23(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 24:
                return RequestBuilder.buildSetBRequest24(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 25:
                return RequestBuilder.buildSetBRequest25(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 26:
                return RequestBuilder.buildSetBRequest26(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 27:
                return RequestBuilder.buildSetBRequest27(cameraHolder, makerHolder, internalEngine, requestId, obj);
            case 28:
                return RequestBuilder.buildSetBRequest28(cameraHolder, makerHolder, internalEngine, requestId, obj);
            // Covers 29 together with any unlisted value, such as -5 or 100, so build() always
            // reaches a factory and throws no error for an unknown id. Such ids build the same
            // request as 29.
            default:
                return RequestBuilder.buildSetBRequest29(cameraHolder, makerHolder, internalEngine, requestId, obj);
        }
    }
}
