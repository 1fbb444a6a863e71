/*
 * Lists the component kinds; ISO and shutter speed report true from isFixedType(), and the
 * selectable kind reports false.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.constants;

public enum ComponentType {
    FIXED_ISO(true),
    FIXED_SHUTTER_SPEED(true),
    SELECTABLE(false);

    private final boolean mIsFixedType;

    ComponentType(boolean isFixedType) {
        mIsFixedType = isFixedType;
    }

    public boolean isFixedType() {
        return mIsFixedType;
    }
}
