/*
 * Holds seven int constants numbered 0 to 6, one per name, starting with _all at 0.
 */
package com.samsung.android.app.galaxyraw;

public class BR {
    public static final int _all = 0;
    public static final int astroPortraitSkyView = 1;
    public static final int astroSkyView = 2;
    public static final int labsMenuView = 3;
    public static final int presenter = 4;
    public static final int proView = 5;
    public static final int recordSnapshotSupported = 6;
}
