/*
 * Returns the key of a Map.Entry passed as a plain Object, for use wherever a Function is
 * expected. An argument that is not a Map.Entry throws ClassCastException.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

import java.util.Map;
import java.util.function.Function;

/**
 * Function returning the key of a {@link Map.Entry}.
 *
 */
@SuppressWarnings("unchecked")
public final class EntryKeyExtractor implements Function<Object, CameraSettings.Key> {
    @Override
    public final CameraSettings.Key apply(final Object e) {
        return ((Map.Entry<CameraSettings.Key, ?>) e).getKey();
    }
}
