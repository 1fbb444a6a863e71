/*
 * Guard helpers that throw CamDeviceException on a null reference: one uses the given exception
 * type, the other INVALID_OPERATION with the caller's message.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import com.samsung.android.app.galaxyraw.core2.exception.CamDeviceException;

class CamDeviceChecker {
    public static void checkNotNull(Object obj, CamDeviceException.Type type) throws CamDeviceException {
        if (obj == null) {
            throw new CamDeviceException(type);
        }
    }

    public static void checkNotNullWithMessage(Object obj, String str) throws CamDeviceException {
        if (obj == null) {
            throw new CamDeviceException(CamDeviceException.Type.INVALID_OPERATION, str);
        }
    }
}
