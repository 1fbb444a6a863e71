/*
 * Three size states (normal, collapsed and expanded) with no data or behavior attached.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.constants;

public enum SizeType {
    NORMAL,
    COLLAPSE,
    EXPAND
}
