package com.samsung.android.app.galaxyraw.setting.repository;

/**
 * Getter bound to one settings instance. Cases 3 and 4 call overridable methods, so subclasses
 * such as the widget settings change their result. Case 4 there can also write settings. Indices
 * outside 0 to 8 use provider 9.
 */
public final class SettingGetterWithSettings implements ValueGetter {
  public final int index;
  public final AbstractCameraSettings settings;

  public SettingGetterWithSettings(AbstractCameraSettings settings, int index) {
    this.index = index;
    this.settings = settings;
  }

  @Override
  public final int get() {
    switch (index) {
      case 0:
        return AbstractCameraSettings.getSettingsDefault0(settings);
      case 1:
        return AbstractCameraSettings.getSettingsDefault1(settings);
      case 2:
        return AbstractCameraSettings.getSettingsDefault2(settings);
      case 3:
        return settings.getDefaultZoomValue();
      case 4:
        return settings.getDefaultBackCameraProLensType();
      case 5:
        return AbstractCameraSettings.getSettingsDefault5(settings);
      case 6:
        return AbstractCameraSettings.getSettingsDefault6(settings);
      case 7:
        return AbstractCameraSettings.getSettingsDefault7(settings);
      case 8:
        return AbstractCameraSettings.getSettingsDefault8(settings);
      default:
        return AbstractCameraSettings.getSettingsDefault9(settings);
    }
  }
}
