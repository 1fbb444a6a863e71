/*
 * Exposes a maker's public capture request settings as Engine.MakerSettings, passing every get and
 * set to the wrapped MakerInterface. Reads are unchecked casts to the key's type, and equals
 * compares the current value using Objects.equals, so two nulls count as equal.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.MakerInterface;
import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.core2.util.StringUtils;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

import java.util.Objects;

public class MakerPublicSettings implements Engine.MakerSettings {

    private static final String TAG = "MakerPublicSettings";

    private MakerInterface mMaker;

    public MakerPublicSettings(MakerInterface maker) {
        this.mMaker = maker;
    }

    @Override
    public <T> boolean equals(CaptureRequest.Key<T> key, T value) {
        return Objects.equals(get(key), value);
    }

    @Override
    public <T> T get(CaptureRequest.Key<T> key) {
        return (T) mMaker.getPublicSetting(key);
    }

    @Override
    public <T> void set(CaptureRequest.Key<T> key, T value) {
        // Keys in the GPS location set are logged by name only, so their values never reach the
        // log. Other keys also log their value when it is non-null.
        if (MakerPublicKey.gpsLocationKeys.contains(key)) {
            Log.i(TAG, "set : key = " + key.toString());
        } else {
            Log.i(TAG, "set : key = " + key.toString() + (value != null ? ", value = " + StringUtils.objectToString(value) : ""));
        }
        mMaker.setPublicSetting(key, value);
    }
}
