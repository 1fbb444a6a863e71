package com.samsung.android.app.galaxyraw.core2.container;

/**
 * Three light source kinds, each with a fixed integer code from 0 to 2.
 */
public enum LightSource {
    NONE(0),
    SUN(1),
    LIGHT(2);

    public final int value;

    LightSource(int value) {
        this.value = value;
    }
}
