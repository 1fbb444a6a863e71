/*
 * Error codes 1 to 3 for the single bokeh node; 0 is unused.
 */
package com.samsung.android.app.galaxyraw.core2.node.singleBokeh;

public class SingleBokehNodeMeta {
    public static final int ERROR_UNKNOWN = 1;
    public static final int ERROR_NO_FACE = 2;
    public static final int ERROR_CAPTURE = 3;

}
