/*
 * Shared alpha levels for full and dimmed drawing, and -1 as the marker for an unset value or id.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.constants;

public final class FlexControlConstants {

    public static float ALPHA_100 = 1.0f;
    public static float ALPHA_DIM = 0.4f;

    public static int UNSET_VALUE = -1;
    public static int UNSET_ID = -1;

    private FlexControlConstants() {
    }
}
