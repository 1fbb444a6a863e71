/*
 * Plain holder of sensitivity, exposure time and aperture arrays. There is no constructor, so all
 * three start as null.
 */
package com.samsung.android.app.galaxyraw.core2.container;

public class SwNdFilterDefaultExposureSettings {
    public int[] sensitivities;
    public long[] exposureTimes;
    public float[] apertureValues;
}
