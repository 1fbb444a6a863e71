package com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces;

import android.util.Range;

/**
 * Receivers get the range from before the change. The new state comes in changedSetting.
 */
public interface ItemRangeChangeListener {
    /**
     * Notify slider range changed.
     *
     * @param tabMenuId absolute setting item Id
     * @param changedSetting absolute setting information
     * @param prevRange raw slider range before changing range
     */
    void onItemRangeChanged(int tabMenuId, SettingInfo changedSetting, Range<Integer> prevRange);
}
