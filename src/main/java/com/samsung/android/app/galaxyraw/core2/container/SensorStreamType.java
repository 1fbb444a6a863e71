/*
 * Two sensor stream kinds, full and crop, coded 0 and 1.
 */
package com.samsung.android.app.galaxyraw.core2.container;

public enum SensorStreamType {
    FULL(0),
    CROP(1);

    public final int value;

    SensorStreamType(int value) {
        this.value = value;
    }

}
