/*
 * Predicate over permission strings that accepts those
 * RequestPermissionActivity.isLocationPermission accepts; each argument is cast to String.
 */
package com.samsung.android.app.galaxyraw;

import java.util.function.Predicate;

public final class RequestPermissionFilter implements Predicate {
    @Override
    public final boolean test(Object permission) {
        return RequestPermissionActivity.isLocationPermission((String) permission);
    }
}
