/*
 * Callbacks for enabling main and sub items and for setting changes. The selection callbacks
 * default to empty bodies, so implementers override them only when needed.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces;

public interface ItemStateListener {
    void onMainItemEnabled(int itemId, boolean enabled);

    void onSubItemEnabled(int parentId, int subItemId, boolean enabled);

    void onItemSettingChanged(SettingInfo changed, boolean zoomStateRefresh);

    default void onMainItemSelected(SettingInfo settingInfo) {

    }

    default void onSubItemSelected(SettingInfo settingInfo) {

    }
}
