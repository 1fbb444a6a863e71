/*
 * Reads one default or current camera setting from a held AbstractCameraSettings instance, chosen
 * by a fixed slot: slots 0 and 2 go through static helpers that are passed the instance, the
 * others call instance methods directly, and nothing is cached.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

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
        return AbstractCameraSettings.getDefaultBackPictureRatio(settings);
      case 1:
        return settings.getDefaultBackFlashMode();
      case 2:
        return AbstractCameraSettings.getDefaultFrontPictureRatio(settings);
      case 3:
        return settings.getDefaultZoomValue();
      case 4:
        return settings.getDefaultBackCameraProLensType();
      case 5:
        return settings.getDefaultQuickLaunch();
      case 6:
        return settings.getDefaultStorage();
      case 7:
        return settings.getBackCameraResolution();
      case 8:
        return settings.getFrontCameraResolution();
      // Index 9 and any index outside 0 to 8 read the current quick-launch value rather than its
      // default.
      default:
        return settings.getQuickLaunch();
    }
  }
}
