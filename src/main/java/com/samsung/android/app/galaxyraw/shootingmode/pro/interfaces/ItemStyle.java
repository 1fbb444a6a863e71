/*
 * Two item size styles, normal and large.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces;

public enum ItemStyle {
    NORMAL,
    LARGE,
}
