package com.samsung.android.app.galaxyraw.core2.container;

/**
 * No constructor allocates the arrays, so they stay null until assigned.
 */
public class RelightTransformData {
    public int[] gnRange;           // range of each face
    public int[] gfTransformX;      // FD x location
    public int[] gfTransformY;      // FD y location
    public int gnFaceAngle;         // FD orientation
    public int gnLightIntensity;    // light intensity
    public int id;
}
