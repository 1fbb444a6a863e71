/*
 * Sensor pixel modes with integer codes 0 to 3. PicCbImgSizeConfig uses MODE_DEFAULT in its hash
 * and text.
 */
package com.samsung.android.app.galaxyraw.core2.container;

public enum SensorPixelMode {
    MODE_DEFAULT(0),
    MODE_MAXIMUM_RESOLUTION(1),
    MODE_MINIMUM_RESOLUTION(2),
    MODE_TETRA_CROP(3);

    public final int value;

    SensorPixelMode(int value) {
        this.value = value;
    }
}
