/*
 * Predicate that accepts an Integer camera id exactly when CamDeviceHandlerManager.isSubCameraId
 * returns true for it.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import java.util.function.Predicate;

public final class HandlerPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object cameraId) {
        return CamDeviceHandlerManager.isSubCameraId((Integer) cameraId);
    }
}
