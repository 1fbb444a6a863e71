/*
 * Reads capture result values from a result repository, either by camera2 key or by a
 * CaptureMetadataKey, which is turned into its captureKey. The repository and key set are kept as
 * given.
 */
package com.samsung.android.app.galaxyraw.core2.local.vendorkey;

import android.hardware.camera2.CaptureResult;

import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.CaptureMetadataKey;

import java.util.Collections;
import java.util.Set;

/* The capture result a picture was taken with, read key by key from where it is held. */
public class CaptureMetadata {
    public final CaptureResultRepository resultHolder;
    public final Set<CaptureMetadataKey> requiredKeys;

    public CaptureMetadata(CaptureResultRepository resultHolder) {
        // With no key set given, an empty set from Collections.emptySet is stored.
        this(resultHolder, Collections.emptySet());
    }

    public CaptureMetadata(CaptureResultRepository resultHolder, Set<CaptureMetadataKey> requiredKeys) {
        this.resultHolder = resultHolder;
        this.requiredKeys = requiredKeys;
    }

    public <T> T get(CaptureResult.Key<T> key) {
        return resultHolder.getValue(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(CaptureMetadataKey key) {
        // The cast is unchecked because of erasure, so a wrong T shows up as a ClassCastException
        // where the caller uses the value, not here.
        return (T) get(key.captureKey);
    }

    @Override
    public String toString() {
        return "CaptureMetadata{" + resultHolder + '}';
    }
}
