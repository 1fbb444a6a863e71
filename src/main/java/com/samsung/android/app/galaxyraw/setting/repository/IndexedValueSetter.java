package com.samsung.android.app.galaxyraw.setting.repository;

/**
 * Index 0 logs and drops the value (multi-window mode). Indices 1 and 2 go to the back-ratio and
 * facing reject paths, and any other index goes to the front-ratio reject.
 */
public final class IndexedValueSetter implements ValueSetter {
  public final int index;

  public IndexedValueSetter(int index) { this.index = index; }

  @Override
  public final void set(int value) {
    switch (index) {
      case 0:
        AbstractCameraSettings.ignoreMultiWindowMode(value);
        return;
      case 1:
        ValueSetterMap.rejectBackPictureRatio(value);
        return;
      case 2:
        ValueSetterMap.rejectFacing(value);
        return;
      default:
        ValueSetterMap.rejectFrontPictureRatio(value);
    }
  }
}
