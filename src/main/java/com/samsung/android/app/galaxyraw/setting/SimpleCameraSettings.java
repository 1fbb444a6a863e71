/*
 * Camera settings that report simple mode and no resizable mode. The four resolution keys default
 * to feature-configured resolution ids instead of the superclass defaults. The constructor puts
 * entries into the inherited getter and setter maps, replacing any already there for the same
 * keys. Reading the same twelve keys through the getter map then gives either the feature
 * resolution or a fixed 0, and writes to them through the setter map are only logged and dropped.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.util.Log;

import com.samsung.android.app.galaxyraw.feature.Feature;
import com.samsung.android.app.galaxyraw.feature.StringTag;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;

class SimpleCameraSettings extends AbstractCameraSettings {
	private static final String TAG = "SimpleCameraSettings";

	SimpleCameraSettings(CameraContext cameraContext, SettingValueObserver observer) {
		super(cameraContext, observer);
		overrideValueGetterMap();
		overrideValueSetterMap();

		Log.v(TAG, "SimpleCameraSettings created");
	}

	@Override
	boolean isSimpleMode() {
		return true;
	}

	@Override
	boolean isResizableMode() {
		return false;
	}

	@Override
	int getDefaultValue(CameraSettings.Key key) {
		// Only the four resolution keys are decided here; every other key uses the superclass
		// default.
		switch (key) {
			case BACK_CAMCORDER_RESOLUTION:
				return getBackCamcorderResolution();
			case FRONT_CAMCORDER_RESOLUTION:
				return getFrontCamcorderResolution();
			case BACK_CAMERA_RESOLUTION:
				return getBackCameraResolution();
			case FRONT_CAMERA_RESOLUTION:
				return getFrontCameraResolution();
			default:
				return super.getDefaultValue(key);
		}
	}

	private int getBackCamcorderResolution() {
		// The device's feature string tag is turned into a resolution id by Resolution.getId; the
		// other three resolution helpers follow the same pattern.
		return Resolution.getId(Feature.get(StringTag.BACK_CAMERA_RECORDING_DEFAULT_RESOLUTION));
	}

	private int getBackCameraResolution() {
		return Resolution.getId(Feature.get(StringTag.BACK_CAMERA_PICTURE_DEFAULT_RESOLUTION));
	}

	private int getFrontCamcorderResolution() {
		return Resolution.getId(Feature.get(StringTag.FRONT_CAMERA_RECORDING_DEFAULT_RESOLUTION));
	}

	private int getFrontCameraResolution() {
		return Resolution.getId(Feature.get(StringTag.FRONT_CAMERA_PICTURE_DEFAULT_RESOLUTION));
	}

	private void overrideValueGetterMap() {
		mSettingValueGetterMap.put(CameraSettings.Key.BACK_CAMCORDER_RESOLUTION, this::getBackCamcorderResolution);
		mSettingValueGetterMap.put(CameraSettings.Key.BACK_CAMERA_RESOLUTION, this::getBackCameraResolution);
		// Beauty, floating-button and motion-photo keys always read 0 here, whatever was stored.
		mSettingValueGetterMap.put(CameraSettings.Key.BACK_PHOTO_BEAUTY_TYPE, () -> 0);
		mSettingValueGetterMap.put(CameraSettings.Key.BACK_PHOTO_BODY_BEAUTY_TYPE, () -> 0);
		mSettingValueGetterMap.put(CameraSettings.Key.BACK_VIDEO_BEAUTY_LEVEL, () -> 0);
		mSettingValueGetterMap.put(CameraSettings.Key.BACK_VIDEO_BODY_BEAUTY_TYPE, () -> 0);
		mSettingValueGetterMap.put(CameraSettings.Key.FLOATING_CAMERA_BUTTON, () -> 0);
		mSettingValueGetterMap.put(CameraSettings.Key.FRONT_CAMCORDER_RESOLUTION, this::getFrontCamcorderResolution);
		mSettingValueGetterMap.put(CameraSettings.Key.FRONT_CAMERA_RESOLUTION, this::getFrontCameraResolution);
		mSettingValueGetterMap.put(CameraSettings.Key.FRONT_PHOTO_BEAUTY_TYPE, () -> 0);
		mSettingValueGetterMap.put(CameraSettings.Key.FRONT_VIDEO_BEAUTY_LEVEL, () -> 0);
		mSettingValueGetterMap.put(CameraSettings.Key.MOTION_PHOTO, () -> 0);
	}

	private void overrideValueSetterMap() {
		// Each setter ignores its argument i and only logs, so the stored value never changes
		// through these entries.
		mSettingValueSetterMap.put(CameraSettings.Key.BACK_CAMCORDER_RESOLUTION,
				i -> Log.v(TAG, "setBackCamcorderResolution : ignore SimpleCamera case"));
		mSettingValueSetterMap.put(CameraSettings.Key.BACK_CAMERA_RESOLUTION,
				i -> Log.v(TAG, "setBackCameraResolution : ignore SimpleCamera case"));
		mSettingValueSetterMap.put(CameraSettings.Key.BACK_PHOTO_BEAUTY_TYPE,
				i -> Log.v(TAG, "setBackPhotoBeautyType : ignore SimpleCamera case"));
		mSettingValueSetterMap.put(CameraSettings.Key.BACK_PHOTO_BODY_BEAUTY_TYPE,
				i -> Log.v(TAG, "setBackPhotoBodyBeautyType : ignore SimpleCamera case"));
		mSettingValueSetterMap.put(CameraSettings.Key.BACK_VIDEO_BEAUTY_LEVEL,
				i -> Log.v(TAG, "setBackVideoBeautyLevel : ignore SimpleCamera case"));
		mSettingValueSetterMap.put(CameraSettings.Key.BACK_VIDEO_BODY_BEAUTY_TYPE,
				i -> Log.v(TAG, "setBackVideoBodyBeautyType : ignore SimpleCamera case"));
		mSettingValueSetterMap.put(CameraSettings.Key.FLOATING_CAMERA_BUTTON,
				i -> Log.v(TAG, "setFloatingCameraButton : ignore SimpleCamera case"));
		mSettingValueSetterMap.put(CameraSettings.Key.FRONT_CAMCORDER_RESOLUTION,
				i -> Log.v(TAG, "setFrontCamcorderResolution : ignore SimpleCamera case"));
		mSettingValueSetterMap.put(CameraSettings.Key.FRONT_CAMERA_RESOLUTION,
				i -> Log.v(TAG, "setFrontCameraResolution : ignore SimpleCamera case"));
		mSettingValueSetterMap.put(CameraSettings.Key.FRONT_PHOTO_BEAUTY_TYPE,
				i -> Log.v(TAG, "setFrontPhotoBeautyType : ignore SimpleCamera case"));
		mSettingValueSetterMap.put(CameraSettings.Key.FRONT_VIDEO_BEAUTY_LEVEL,
				i -> Log.v(TAG, "setFrontVideoBeautyLevel : ignore SimpleCamera case"));
		mSettingValueSetterMap.put(CameraSettings.Key.MOTION_PHOTO,
				i -> Log.v(TAG, "setMotionPhoto : ignore SimpleCamera case"));
	}
}
