package com.samsung.android.app.galaxyraw.setting.repository;

/**
 * Index 0 writes through setter 0. Every other index, including negatives, writes through setter
 * 1.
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
        AbstractCameraSettings.setSettingsValue0(settings, value);
        return;
      default:
        AbstractCameraSettings.setSettingsValue1(settings, value);
    }
  }
}
