/*
 * Builds, for a class, the set of CaptureMetadataKey constants named by @RequiredCaptureMetadata
 * on that class and on each superclass, adds the sets of its dependent classes through recursive
 * calls, and caches the result per class as an unmodifiable set.
 */
package com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata;

import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class RequiredCaptureMetadataProvider {
    public static final CLog.Tag TAG = new CLog.Tag("RequiredCaptureMetadataProvider");
    public static final HashMap<Class<?>, Set<CaptureMetadataKey>> keySetCache = new HashMap<>();

    public synchronized static Set<CaptureMetadataKey> getRequiredKeys(Class<?> infoClass) {
        if (keySetCache.containsKey(infoClass)) {
            final Set<CaptureMetadataKey> cached = keySetCache.get(infoClass);
            Objects.requireNonNull(cached);
            return cached;
        }
        final Set<CaptureMetadataKey> requiredKeySet = new HashSet<>();
        CLog.log(TAG, "load E - " + infoClass.getSimpleName());
        // A class without the annotation adds nothing, but the loop still climbs to its
        // superclasses up to Object.
        for (Class clazz = infoClass; clazz != null; clazz = clazz.getSuperclass()) {
            RequiredCaptureMetadata determineAnnotation = (RequiredCaptureMetadata) clazz.getAnnotation(RequiredCaptureMetadata.class);
            if (determineAnnotation != null) {
                // append self
                requiredKeySet.addAll(Arrays.asList(determineAnnotation.keys()));
                // The default Void.class carries no annotation, so its recursive call caches and
                // returns an empty set; that call re-enters this synchronized method on the lock
                // the thread already holds.
                Arrays.stream(determineAnnotation.dependentClasses())
                        .filter(Objects::nonNull)
                        .map(RequiredCaptureMetadataProvider::getRequiredKeys)
                        .forEach(requiredKeySet::addAll);
            }
        }
        CLog.logFormat(TAG, "load X - %s captureMetadataKeySet(%d)", infoClass.getSimpleName(), requiredKeySet.size());
        Set<CaptureMetadataKey> frozenRequiredKeySet = Collections.unmodifiableSet(requiredKeySet);
        keySetCache.put(infoClass, frozenRequiredKeySet);
        return frozenRequiredKeySet;
    }
}
