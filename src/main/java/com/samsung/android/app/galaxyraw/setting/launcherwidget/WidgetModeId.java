/*
 * Integer ids for the modes a launcher widget can start in, with -1 meaning none and pro sharing 0
 * with the default mode.
 */
package com.samsung.android.app.galaxyraw.setting.launcherwidget;

public interface WidgetModeId {
    int WIDGET_MODE_DEFAULT = 0;
    int WIDGET_MODE_TITLE = 1;
    int WIDGET_MODE_ASTRO = 2;
    int WIDGET_MODE_ASTRO_PORTRAIT = 3;
    int WIDGET_MODE_ME = 4;
    int WIDGET_MODE_ND = 5;
    int WIDGET_MODE_VIRTUAL_APERTURE = 6;
    int WIDGET_MODE_OCEAN = 7;
    int WIDGET_MODE_VIRTUAL_REFLECTOR = 8;
    int WIDGET_MODE_PRESET_TITLE = 9;
    int WIDGET_MODE_ID_FOR_PRESET = 10;
    int WIDGET_MODE_NONE = -1;
    int WIDGET_MODE_PRO = WIDGET_MODE_DEFAULT;
}
