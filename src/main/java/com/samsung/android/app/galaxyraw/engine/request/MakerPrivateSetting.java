/*
 * Pairs a maker private key with a value of the key's type, so a setting travels as one object.
 * The generic constructor and create check at compile time that the value matches the key, while
 * the getters return the raw key and an untyped value.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;

public class MakerPrivateSetting {

    private static final String TAG = "MakerPrivateSetting";

    private MakerPrivateKey mKey;
    private Object mValue;

    public <T> MakerPrivateSetting(MakerPrivateKey<T> key, T value) {
        mKey = key;
        mValue = value;
    }

    public static <T> MakerPrivateSetting create(MakerPrivateKey<T> key, T value) {
        return new MakerPrivateSetting(key, value);
    }

    public MakerPrivateKey getKey() {
        return mKey;
    }

    public Object getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        // A null value throws NullPointerException here, because toString is called on it
        // directly.
        return mKey.keyName + " : " + mValue.toString();
    }
}
