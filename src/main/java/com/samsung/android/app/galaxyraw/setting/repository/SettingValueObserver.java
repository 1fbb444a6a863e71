/*
 * A callback that receives a setting key with its previous and next value whenever the setting
 * changes.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

public interface SettingValueObserver {
    void onSettingValueChanged(CameraSettings.Key key, int prevValue, int nextValue);
}
