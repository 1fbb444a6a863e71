/*
 * Returns one exposure-related int default chosen by a fixed slot number: the constructor keeps
 * the slot and get() maps it through a switch to a no-argument static getter on
 * AbstractCameraSettings. The value is fetched anew on every call, since this class stores only
 * the slot and never the result.
 */
package com.samsung.android.app.galaxyraw.setting.repository;

public final class ExposureGetter implements ValueGetter {
  /**
   * Slot chosen at construction and never changed; only 0 to 28 have their own branch, any other
   * int is sent to the default.
   */
  public final int index;

  public ExposureGetter(int index) { this.index = index; }

  /**
   * Works by a plain switch with no range check; index 12 returns getExposureDefault12(), and
   * index 99 or -5 return getExposureDefault29().
   */
  @Override
  public final int get() {
    switch (index) {
      case 0:
        return AbstractCameraSettings.getExposureDefault0();
      case 1:
        return AbstractCameraSettings.getExposureDefault1();
      case 2:
        return AbstractCameraSettings.getExposureDefault2();
      case 3:
        return AbstractCameraSettings.getExposureDefault3();
      case 4:
        return AbstractCameraSettings.getExposureDefault4();
      case 5:
        return AbstractCameraSettings.getExposureDefault5();
      case 6:
        return AbstractCameraSettings.getExposureDefault6();
      case 7:
        return AbstractCameraSettings.getExposureDefault7();
      case 8:
        return AbstractCameraSettings.getExposureDefault8();
      case 9:
        return AbstractCameraSettings.getExposureDefault9();
      case 10:
        return AbstractCameraSettings.getExposureDefault10();
      case 11:
        return AbstractCameraSettings.getExposureDefault11();
      case 12:
        return AbstractCameraSettings.getExposureDefault12();
      case 13:
        return AbstractCameraSettings.getExposureDefault13();
      case 14:
        return AbstractCameraSettings.getExposureDefault14();
      case 15:
        return AbstractCameraSettings.getExposureDefault15();
      case 16:
        return AbstractCameraSettings.getExposureDefault16();
      case 17:
        return AbstractCameraSettings.getExposureDefault17();
      case 18:
        return AbstractCameraSettings.getExposureDefault18();
      case 19:
        return AbstractCameraSettings.getExposureDefault19();
      case 20:
        return AbstractCameraSettings.getExposureDefault20();
      case 21:
        return AbstractCameraSettings.getExposureDefault21();
      case 22:
        return AbstractCameraSettings.getExposureDefault22();
      case 23:
        return AbstractCameraSettings.getExposureDefault23();
      case 24:
        return AbstractCameraSettings.getExposureDefault24();
      case 25:
        return AbstractCameraSettings.getExposureDefault25();
      case 26:
        return AbstractCameraSettings.getExposureDefault26();
      case 27:
        return AbstractCameraSettings.getExposureDefault27();
      case 28:
        return AbstractCameraSettings.getExposureDefault28();
      // Takes slot 29 as well as every value outside 0 to 28, so a bad slot is never reported, it
      // just reads this getter.
      default:
        return AbstractCameraSettings.getExposureDefault29();
    }
  }
}
