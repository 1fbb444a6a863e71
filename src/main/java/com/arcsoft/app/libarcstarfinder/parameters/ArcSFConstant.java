/*
 * Mode codes numbered 0 to 3 in the order 06X, 1X, 3X, 10X.
 */
package com.arcsoft.app.libarcstarfinder.parameters;

public class ArcSFConstant {
    public static final int MODE_06X = 0;
    public static final int MODE_1X = 1;
    public static final int MODE_3X = 2;
    public static final int MODE_10X = 3;
}
