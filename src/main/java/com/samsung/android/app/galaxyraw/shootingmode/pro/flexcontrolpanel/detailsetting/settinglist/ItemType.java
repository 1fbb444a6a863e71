package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist;

/**
 * Enumeration representing different types of setting list items.
 * Used to determine UI layout and behavior in the ProFlexPanel's detail setting view.
 * 
 * @see SettingListAdapter
 * @see FlexControlSettingItem
 */
public enum ItemType {
    /** Simple item type with minimal UI elements */
    SIMPLE,
    /** Normal item type with standard UI elements */
    NORMAL
}
