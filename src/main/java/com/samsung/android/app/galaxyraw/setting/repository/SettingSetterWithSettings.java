package com.samsung.android.app.galaxyraw.setting.repository;

/**
 * Index 0 writes the back camera resolution. Every other index, including negatives, writes the
 * front camera resolution.
 */
public final class SettingSetterWithSettings implements ValueSetter {
  public final int index;
  public final AbstractCameraSettings settings;

  public SettingSetterWithSettings(AbstractCameraSettings settings, int index) {
    this.index = index;
    this.settings = settings;
  }

  @Override
  public final void set(int value) {
    switch (index) {
      case 0:
        settings.setBackCameraResolution(value);
        return;
      default:
        settings.setFrontCameraResolution(value);
    }
  }
}
