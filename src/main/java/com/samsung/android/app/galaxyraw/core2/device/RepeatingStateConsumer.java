/*
 * Puts a fixed value into a raw HashMap under each CaptureRequest key it is given, so applying it
 * across a set of keys gives all of them the same value.
 */
package com.samsung.android.app.galaxyraw.core2.device;

import android.hardware.camera2.CaptureRequest;

import java.util.HashMap;
import java.util.function.Consumer;

public final class RepeatingStateConsumer implements Consumer<CaptureRequest.Key<?>> {
    public final HashMap map;
    public final Object value;
    public final int mode;

    public RepeatingStateConsumer(HashMap map, Object value, int mode) {
        this.mode = mode;
        this.map = map;
        this.value = value;
    }

    @Override
    public void accept(CaptureRequest.Key<?> key) {
        switch (mode) {
            case 0:
                // An existing entry for the key is replaced, and a null value is stored as it is,
                // since HashMap allows null values.
                map.put(key, value);
                break;
            default:
                map.put(key, value);
        }
    }
}
