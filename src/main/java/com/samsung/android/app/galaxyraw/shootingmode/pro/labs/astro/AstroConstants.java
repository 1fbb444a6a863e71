/*
 * Shares integer quality status codes with any class that implements or references them.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro;

public interface AstroConstants {

    int ASTRO_QUALITY_STATUS_GOOD = 0;
    int ASTRO_QUALITY_STATUS_SKY_NOT_DETECTED = 3;
    int ASTRO_QUALITY_STATUS_BLURRED_FACE = 4;
}
