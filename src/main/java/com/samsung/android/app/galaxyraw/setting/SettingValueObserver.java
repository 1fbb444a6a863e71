/*
 * Callback a setting value uses to report a change and whether delivery must be immediate.
 */
package com.samsung.android.app.galaxyraw.setting;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;

public interface SettingValueObserver {
	void onSettingValueChanged(CameraSettings.Key key, int prevValue, int value, boolean needSyncNoti);
}
