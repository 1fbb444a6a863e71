/*
 * Holds capture-result metadata in a map keyed by each CaptureResult key's name, with every value
 * wrapped in a TypeObject so Gson can write the map under "metaDataMap". Both put and get go
 * through key.getName(), so two Key objects with the same name share one entry.
 */
package com.samsung.android.app.galaxyraw.core2.processor.jsonData.component;

import android.hardware.camera2.CaptureResult;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.app.galaxyraw.core2.container.TypeObject;
import com.samsung.android.app.galaxyraw.core2.util.CLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class CaptureResultMetaData {

    @SerializedName("metaDataMap")
    private final Map<String, TypeObject<?>> metaDataMap;

    private static final CLog.Tag TAG = new CLog.Tag("CaptureResultMetaData");

    public CaptureResultMetaData() {
        this.metaDataMap = new HashMap<>();
    }

    public void clear() {
        CLog.f(TAG, "clear - clear all the data that metaDataMap contains(size : %d).", metaDataMap.size());
        metaDataMap.clear();
    }

    @Override
    public boolean equals(Object o) {
        // Equal when it is the same instance, or when the other object is a CaptureResultMetaData
        // whose map holds equal entries; hashCode hashes that same map to stay consistent.
        return super.equals(o) || (o instanceof CaptureResultMetaData &&
                Objects.equals(metaDataMap, ((CaptureResultMetaData) o).metaDataMap));
    }

    /**
     * @return null if not exists
     */
    public <T> T get(CaptureResult.Key<T> key) {
        // The cast is unchecked, so the result's type relies on put having stored a TypeObject<T>
        // under this name. A missing entry and an entry whose value is null both give null.
        return (T) Optional.ofNullable(metaDataMap.get(key.getName()))
                .map(CaptureResultMetaData::extractValue)
                .orElse(null);
    }

    @Override
    public int hashCode() {
        return Objects.hash(metaDataMap);
    }

    public <T> void put(CaptureResult.Key<T> key, TypeObject<T> typeObject) {
        metaDataMap.put(key.getName(), typeObject);
    }

    private static Object extractValue(final TypeObject<?> to) {
        return to.value;
    }

}
